/*
 * Runs the built plug-in through ConsoleServer with scripted console lines for each of the four
 * commands, then checks the printed messages and the config.yml that was written. Each test gets a
 * fresh temporary folder, so no saved list carries over between tests.
 * restartReadsTheSavedListsBack runs the server twice in one folder to check that saved lists are
 * loaded again on enable.
 */
package net.quamevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import standin.ConsoleServer;

/** Each test starts the stand-in server on the built plug-in in a fresh folder and types lines. */
class PlayerControlTest {
	@TempDir
	File folder;

	/**
	 * Each row gives the command label, the permission for your own speed (with ".other" added for
	 * other players), and the config key that the command writes. /setspeed shares Walk with
	 * /setspeed.walk.
	 */
	static Stream<Arguments> commands() {
		return Stream.of(Arguments.of("setspeed", "PlayerControl.set", "Walk"),
				Arguments.of("setspeed.walk", "PlayerControl.set.walk", "Walk"),
				Arguments.of("setspeed.fly", "PlayerControl.set.fly", "Fly"),
				Arguments.of("setspeed.jump", "PlayerControl.set.jump", "Jump"));
	}

	/**
	 * ConsoleServer.run returns only after the input ends, so the output and the config file are
	 * complete when this method returns. Player messages carry a "[name] " prefix and console
	 * messages none.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ConsoleServer.run(folder, new File("target/classes"), new StringReader(String.join("\n", lines)),
				new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	private String config() throws Exception {
		// The path assumes plugin.yml names the plug-in PlayerControl, because ConsoleServer puts
		// the data folder under plugins/ plus that name.
		return Files.readString(folder.toPath().resolve("plugins/PlayerControl/config.yml"));
	}

	@ParameterizedTest
	@MethodSource("commands")
	void setsOwnAndOtherPlayersSpeed(String command, String permission, String key) throws Exception {
		// Empty output shows that a successful set sends no message at all.
		assertEquals("", run("join Alice " + permission + " " + permission + ".other", "join Bob",
				"Alice /" + command + " 3", "Alice /" + command + " Bob 1.50"));
		// The stored text is kept exactly as typed, so "1.50" is not rewritten as 1.5.
		assertEquals(key + ":\n- Alice::3\n- Bob::1.50\n", config());
	}

	@ParameterizedTest
	@MethodSource("commands")
	void refusesConsoleOfflineTargetMissingPermissionAndNoNumberAndShowsHelp(String command,
			String permission, String key) throws Exception {
		// Each command line is meant to fail at exactly one check: the console sender, offline
		// Zed, Alice without either permission, Carol with a non-number, then Carol with no
		// arguments and with three.
		String out = run("join Alice", "join Bob", "join Carol " + permission + " " + permission + ".other",
				command + " 2", "Alice /" + command + " Zed 2", "Alice /" + command + " 2",
				"Alice /" + command + " Bob 2", "Carol /" + command + " fast", "Carol /" + command + " Bob fast",
				"Carol /" + command, "Carol /" + command + " Bob 2 3");
		// startsWith is used because the help text goes on for two more lines after "Help:".
		assertTrue(out.startsWith("You must be a Player!\n[Alice] Player Zed isn't online!\n"
				+ "[Alice] You don't have permission to use this command.\n".repeat(2)
				+ "[Carol] Got 'fast'(String) expected Double\n".repeat(2) + "[Carol] Help:\n"), out);
		// Both the no-argument call and the three-argument call fall into the help branch.
		assertEquals(2, out.split("Help:", -1).length - 1);
		// Nothing was set, yet the help branches still saved, so the key is present with an empty
		// list.
		assertEquals(key + ": []\n", config());
	}

	@ParameterizedTest
	@MethodSource("commands")
	void settingAgainReplacesOnlyThatNamesEntryInItsCurrentCasing(String command, String permission,
			String key) throws Exception {
		// Trace: Bobby::3 is added; "bob" finds Bob, and Bob::2 is added; "join BOB" replaces the
		// player stored under "bob", so the next "bob" finds BOB, and Bob::2 becomes BOB::4;
		// Alice::1 is appended and then replaced by Alice::5.
		run("join Alice " + permission + " " + permission + ".other", "join Bobby", "join Bob",
				"Alice /" + command + " Bobby 3", "Alice /" + command + " bob 2", "join BOB",
				"Alice /" + command + " bob 4", "Alice /" + command + " 1", "Alice /" + command + " 5");
		assertEquals(key + ":\n- Bobby::3\n- BOB::4\n- Alice::5\n", config());
	}

	@Test
	void pushesSprintingPlayerOnSolidGroundByWalkSpeed() throws Exception {
		// Stone at y 63 lies under feet at y 64. Speed 5 at yaw 0 is expected to push 0.5 along
		// +Z, and the -0.0 is the stub direction's -sin(0).
		assertEquals("[Alice] velocity -0.0,0.0,0.5\n", run("join Alice PlayerControl.set.walk",
				"Alice /setspeed.walk 5", "block 0 63 0 STONE", "move Alice 0.5 64 0.5 0 sprinting"));
	}

	@Test
	void pushesFlyingPlayerByFlySpeed() throws Exception {
		// No block is placed, since this flying case expects a push without any ground; speed 2
		// gives 0.2 along +Z.
		assertEquals("[Alice] velocity -0.0,0.0,0.2\n", run("join Alice PlayerControl.set.fly",
				"Alice /setspeed.fly 2", "move Alice 0.5 80 0.5 0 flying"));
	}

	@Test
	void restartReadsTheSavedListsBack() throws Exception {
		// Permissions are not saved, so both runs join Alice with the same ones.
		String join = "join Alice PlayerControl.set.walk PlayerControl.set.fly PlayerControl.set.jump";
		run(join, "Alice /setspeed.walk 5", "Alice /setspeed.fly 2", "Alice /setspeed.jump 3");
		String out = run(join, "block 0 63 0 STONE", "move Alice 0.5 64 0.5 0 sprinting",
				"move Alice 0.5 80 0.5 0 flying", "Alice /setspeed.jump");
		// The two pushes at speeds 5 and 2 are applied without any set command in this run, so
		// they must come from the lists loaded from config.
		assertTrue(out.startsWith("[Alice] velocity -0.0,0.0,0.5\n[Alice] velocity -0.0,0.0,0.2\n"), out);
		assertEquals("Walk:\n- Alice::5\nFly:\n- Alice::2\nJump:\n- Alice::3\n", config());
	}

	@Test
	void noPushWhileSneakingBlockingOverOrInLiquidOverAirOrAtSpeedZero() throws Exception {
		// Every move is meant to produce no push: sneaking or blocking, standing over or in water
		// or lava, standing over air at x 5, and finally speed 0. Empty output proves that none
		// produced one.
		assertEquals("", run("join Alice PlayerControl.set.walk PlayerControl.set.fly",
				"Alice /setspeed.walk 5", "Alice /setspeed.fly 5", "block 0 63 0 STONE", "block 1 63 0 WATER",
				"block 2 63 0 LAVA", "block 3 63 0 STONE", "block 3 64 0 WATER", "block 4 63 0 STONE",
				"block 4 64 0 LAVA", "move Alice 0 64 0 0 sprinting sneaking", "move Alice 0 64 0 0 sprinting blocking",
				"move Alice 0 64 0 0 flying sneaking", "move Alice 0 64 0 0 flying blocking",
				"move Alice 0 64 0 0 flying sprinting", "move Alice 5 64 0 0 sprinting",
				"move Alice 1 64 0 0 sprinting", "move Alice 2 64 0 0 sprinting", "move Alice 3 64 0 0 sprinting",
				"move Alice 4 64 0 0 sprinting", "Alice /setspeed.walk 0", "Alice /setspeed.fly 0",
				"move Alice 0 64 0 0 sprinting", "move Alice 0 64 0 0 flying"));
	}
}
