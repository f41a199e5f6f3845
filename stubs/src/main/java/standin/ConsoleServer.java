// Stand-in for a Minecraft server, which no registry serves here: it loads one plug-in and plays
// the host's part for the console lines that the README lists, and no more.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
	private final File folder;
	private final PrintStream out;
	private final World world = new World();
	private final Map<String, ConsolePlayer> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Map.Entry<Listener, Method>> moveHandlers = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	private ConsoleServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	/** java -jar stubs.jar PLUGIN.jar, run from the folder that is to hold plugins/. */
	public static void main(String[] args) throws Exception {
		run(new File("."), new File(args[0]), new InputStreamReader(System.in), System.out);
	}

	/**
	 * Loads the plug-in (a jar or a classes folder) with its plugin.yml, enables it, then takes
	 * console lines until "stop" or the end of input, and disables it.
	 */
	public static void run(File folder, File plugin, Reader input, PrintStream out) throws Exception {
		ConsoleServer server = new ConsoleServer(folder, out);
		Bukkit.setServer(server);
		JavaPlugin loaded = server.load(plugin);
		BufferedReader lines = new BufferedReader(input);
		String line;
		while ((line = lines.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.isBlank()) {
				server.handle(line.trim().split("\\s+"));
			}
		}
		loaded.onDisable();
	}

	@SuppressWarnings("unchecked")
	private JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() },
				getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		JavaPlugin plugin = loader.loadClass((String) description.get("main"))
				.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		return plugin;
	}

	private void handle(String[] words) throws Exception {
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new ConsolePlayer(words[1],
					Set.copyOf(Arrays.asList(words).subList(2, words.length)), out));
		} else if (words[0].equals("block")) {
			world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
					Integer.parseInt(words[3])).setType(Material.valueOf(words[4].toUpperCase()));
		} else if (words[0].equals("move")) {
			ConsolePlayer player = getPlayer(words[1]);
			player.moveTo(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Float.parseFloat(words[5])),
					Set.copyOf(Arrays.asList(words).subList(6, words.length)));
			PlayerMoveEvent event = new PlayerMoveEvent(player);
			for (Map.Entry<Listener, Method> handler : moveHandlers) {
				handler.getValue().invoke(handler.getKey(), event);
			}
		} else if (words.length > 1 && words[1].startsWith("/") && getPlayer(words[0]) != null) {
			dispatch(getPlayer(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Hands the command to the executor set for that plugin.yml command. */
	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label);
		if (command == null || command.getExecutor() == null) {
			out.println("Unknown command");
		} else {
			// The executor's return value is ignored here, whereas Bukkit sends the command's
			// usage text when onCommand returns false.
			command.getExecutor().onCommand(sender, command, label, args);
		}
	}

	/**
	 * Only an exact name, with case ignored, is found here, unlike Bukkit's getPlayer, which also
	 * accepts a name prefix and returns the closest online match.
	 */
	@Override
	public ConsolePlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Only methods that take a PlayerMoveEvent are registered, in the order they are found, and
	 * the priority and plugin argument are ignored. Bukkit registers handlers for every event type
	 * and runs them by priority.
	 */
	@Override
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)
					&& Arrays.equals(method.getParameterTypes(), new Class<?>[] { PlayerMoveEvent.class })) {
				moveHandlers.add(Map.entry(listener, method));
			}
		}
	}
}
