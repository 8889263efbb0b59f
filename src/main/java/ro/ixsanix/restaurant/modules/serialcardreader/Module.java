/*
 * Reads serial card reader settings from the "-serialcardparams" argument as
 * device=baud=databits=stopbits=parity, falling back to a default of ttyUSB0 at 9600 baud, 8 data
 * bits, 1 stop bit and parity 0. It then registers itself with RestLogic and starts a named
 * background SerialCardReaderThread that gets this module, the parsed port settings and two
 * framing characters. The module shows no panels, and its static accessors let other code attach
 * an input stream to a given instance.
 */
package ro.ixsanix.restaurant.modules.serialcardreader;

import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;

import unnamed.SerialCardReaderThread;
import unnamed.CommandLineArgs;
import unnamed.BaseService;
import unnamed.RestaurantModule;
import unnamed.AppUtils;

public class Module extends BaseService implements RestaurantModule {

  @Override
  public final void init(String[] args, Hashtable ht) {

    // format: device=baud=databits=stopbits=parity
    String portId = CommandLineArgs.getArgument("-serialcardparams", args, "/dev/ttyUSB0=9600=8=1=0");
    // Every "/dev/" is removed, so the default device becomes the bare name "ttyUSB0".
    portId = portId.replace("/dev/","");
    Vector controlChars = new Vector();
    controlChars.add(String.valueOf((char)2)); // start
    controlChars.add(String.valueOf((char)3)); // stop
    Logger.logDebug(this, "serialcardparams : " + portId) ;
    System.out.println("serialcardparams : " + portId) ;
    // Each field must be present and numeric: fewer than five fields makes get throw, and a
    // non-numeric field throws NumberFormatException, ending init before any thread starts.
    Vector parts = AppUtils.splitToVector(portId, '=');
    String name = (String)parts.get(0);
    int ibaud = Integer.parseInt((String)parts.get(1));
    int idatab = Integer.parseInt((String)parts.get(2));
    int istopb = Integer.parseInt((String)parts.get(3));
    int iparity = Integer.parseInt((String)parts.get(4));

    // Registration comes before the thread starts, so RestLogic knows the service before any card
    // is read.
    RestLogic.getInstance().registerService(this);
    Thread serialcardthread = new SerialCardReaderThread(this, name, ibaud, idatab, istopb, iparity, controlChars);
    serialcardthread.setName("serialcardreaderThread");
    serialcardthread.start();
  }

  @Override
  public final Collection getPanels() {
      return null;
  }

  private InputStream inputStream;

  /**
   * Assigns the stream to the given module's field and returns that same stream.
   */
  public static InputStream setInputStream(Module module, InputStream inputStream)
  {
      return module.inputStream = inputStream;
    }

  public static InputStream getInputStream(Module module)
  {
      return module.inputStream;
  }

};
