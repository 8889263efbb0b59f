package unnamed;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;

import javax.swing.ImageIcon;

public class CommandLineArgs {
	public static String pcName;

	/**
	 * @return the token that follows <code>name</code> in <code>args</code>, or null
	 */
	public static String getArgument(String name, String[] args) {
		return getArgument(name, args, null);
	}

	/**
	 * @return the token that follows <code>name</code> in <code>args</code>, or <code>defaultValue</code>
	 */
	public static String getArgument(String name, String[] args, String defaultValue) {
		if(args != null) {
			for(int i = 0; i < args.length - 1; i++) {
				if(name.equals(args[i]))
					return args[i + 1];
			}
		}
		return defaultValue;
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	/**
	 * @return an address of a non-loopback interface that is up, or null
	 */
	public static InetAddress getLocalAddress() {
		try {
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if(!ni.isUp() || ni.isLoopback())
					continue;
				for(InetAddress address : Collections.list(ni.getInetAddresses())) {
					if(address.getAddress().length == 4)
						return address;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toHostAddress(InetAddress address) {
		return address == null ? null : address.getHostAddress();
	}

	/**
	 * @return the icon from the images folder, or from the classpath, or null
	 */
	public static ImageIcon getIcon(String fileName) {
		File file = new File("images", fileName);
		if(file.isFile())
			return new ImageIcon(file.getAbsolutePath());
		URL url = CommandLineArgs.class.getResource("/images/" + fileName);
		return url == null ? null : new ImageIcon(url);
	}
}
