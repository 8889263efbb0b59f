/*
 * Starts the program and shows its main window. onStart builds a Jetty server that listens on the
 * -jettyport port (8080 by default) and hands it to the loaded modules in the parameter table
 * under JETTY_KEY. The server is started only when some module has added a context to it. Unless
 * the program runs as a daemon, the window is then built on the Swing thread. Each module's panel
 * descriptors become tabs, with the logo shown above them.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

/**
 * The program: loads the modules named by -modules and shows their panels in the main window.
 */
public class DeverApp extends AppLauncher {
	public static final String JETTY_KEY = "Runtime_Jetty_Key";

	public DeverApp(String[] args) {
		super(args);
	}

	public static void main(String[] args) {
		new DeverApp(args);
	}

	@Override
	protected void onStart(String[] args, SettingsStore settings) {
		Hashtable params = new Hashtable();
		Server jetty = new Server();
		try {
			// A failed listener is only logged, and the server is still handed to the modules.
			jetty.addListener(":" + CommandLineArgs.getArgument("-jettyport", args, "8080"));
		} catch (java.io.IOException e) {
			Logger.logException(this, e);
		}
		params.put(JETTY_KEY, jetty);
		loadModules(args, "ro.ixsanix.restaurant.modules.", "", params);
		// A server with no contexts is never started.
		if(jetty.getContexts().length > 0) {
			try {
				jetty.start();
			} catch (Exception e) {
				Logger.logException(this, e);
			}
		}
		if(!AppUtils.daemon) {
			try {
				// invokeAndWait blocks onStart until the window has been built on the event
				// thread.
				SwingUtilities.invokeAndWait(() -> showFrame(settings));
			} catch (InterruptedException | InvocationTargetException e) {
				Logger.logException(this, e);
			}
		}
	}

	private void showFrame(SettingsStore settings) {
		JFrame frame = MessageType.frame;
		MessageType.mainFrame = frame;
		MessageType.parentWindow = frame;
		frame.setTitle(CommandLineArgs.pcName);
		JTabbedPane tabs = new JTabbedPane();
		for(RestaurantModule module : modules) {
			Collection panels = module.getPanels();
			if(panels == null)
				continue;
			for(Object o : panels) {
				PanelDescriptor descriptor = (PanelDescriptor) o;
				try {
					// Each panel class needs a no-argument constructor; when a panel can't be
					// created it is logged and skipped, and the other tabs still load.
					ScreenPanel panel = (ScreenPanel) Class.forName(descriptor.className).getDeclaredConstructor().newInstance();
					panel.doStuff();
					tabs.addTab(descriptor.title, panel);
				} catch (ReflectiveOperationException e) {
					Logger.logError(this, "Panou inexistent: " + descriptor.className);
				}
			}
		}
		frame.getContentPane().setLayout(new BorderLayout());
		if(logo != null)
			frame.getContentPane().add(new JLabel(logo.icon), BorderLayout.NORTH);
		frame.getContentPane().add(tabs, BorderLayout.CENTER);
		frame.setSize(settings.getInt("frameWidth"), settings.getInt("frameHeight"));
		// Closing goes through the listener below, so AppUtils.exitApp decides how the program
		// ends.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				AppUtils.exitApp();
			}
		});
		frame.setVisible(true);
	}
}
