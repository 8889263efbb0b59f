/*
 * Opens a serial port described by the -datecsfpemulatorparams argument and starts a reader thread
 * and a writer thread over it. init splits the parameter string into port, baud rate, data bits,
 * stop bits and parity. It then looks the port up among the available port identifiers, opens it
 * and keeps its input and output streams in this instance's fields. Finally it applies the
 * settings, clears RTS and starts the two threads, each given this module. The static getters hand
 * those streams out, and they stay null until a port has opened. A bad port name or a busy port
 * ends in an error dialog rather than an exception.
 */
package ro.ixsanix.restaurant.modules.datecsfpemulator;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import purejavacomm.CommPortIdentifier;
import purejavacomm.PortInUseException;
import purejavacomm.SerialPort;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.SerialReaderThread;
import unnamed.SerialWriterThread;
import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;
import unnamed.Dialogs;
import unnamed.MessageType;
import unnamed.DialogOption;
import unnamed.AppUtils;
import unnamed.SerialPortSettings;

public class Module implements RestaurantModule {

    /**
     * Set only after the port opens successfully; until then getInputStream returns null.
     */
    private InputStream inputStream;
    private OutputStream outputStream;

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable table) {
        // With this default, stripping "/dev/" gives "ttyUSB0=9600=8=1=0": port ttyUSB0, 9600
        // baud, 8 data bits, 1 stop bit, parity 0.
        String serialbarcodeparams_default = "/dev/ttyUSB0=9600=8=1=0";
        String serialbarcodeparams = CommandLineArgs.getArgument("-datecsfpemulatorparams", args, serialbarcodeparams_default);
        serialbarcodeparams = serialbarcodeparams.replace("/dev/", "");

        Logger.logDebug(this, "serialbarcodeparams : " + serialbarcodeparams);
        System.out.println("serialbarcodeparams : " + serialbarcodeparams);

        // format: port=baudRate=dataBits=stopBits=parity
        Vector vector = AppUtils.splitToVector(serialbarcodeparams, '=');
        // These reads sit outside the try below. A string with fewer than five fields, or a
        // non-numeric one, throws out of init before any port is touched.
        String barcodePort = (String) vector.get(0);
        int baudRate = Integer.parseInt((String) vector.get(1));
        int dataBits = Integer.parseInt((String) vector.get(2));
        int stopBits = Integer.parseInt((String) vector.get(3));
        int parity = Integer.parseInt((String) vector.get(4));

        // Port lookup and opening happen only when the name passes Validators.correctString;
        // otherwise init returns with both streams still null.
        if (Validators.correctString(barcodePort)) {
            // Left on the last identifier examined. It is used only on the path where the loop
            // broke on a match.
            CommPortIdentifier portIdentifier = null;
            boolean portValid = false;
            Logger.logDebug(this, "initializing port: " + barcodePort);
            // the port matches with or without the /dev/ prefix
            for (Enumeration enumeration = CommPortIdentifier.getPortIdentifiers(); enumeration.hasMoreElements(); ) {
                String altBarcodePort = barcodePort.replace("/dev/", "");
                portIdentifier = (CommPortIdentifier) enumeration.nextElement();
                String portName = portIdentifier.getName();
                if (portName.equalsIgnoreCase(barcodePort) || portName.equalsIgnoreCase(altBarcodePort)) {
                    portValid = true;
                    Logger.logDebug(this, "Found port: " + barcodePort);
                    break;
                }
            }
            // The loop ran out of ports without a name match, so the user sees an error dialog and
            // init returns without the two-second pause below.
            if (!portValid) {
                Logger.logDebug(this, "Port incorect: " + barcodePort);
                String message = "SerialBarCodeReader: port incorect : \"" + barcodePort + "\"";
                Dialogs.showMessage(MessageType.ERROR, message, DialogOption.nuPotContinua);
                return;
            }
            SerialPort serialPort = null;
            try {
                SerialPortSettings serialPortParams = new SerialPortSettings();
                serialPortParams.portName = barcodePort;
                serialPortParams.baudRate = baudRate;
                serialPortParams.setDataBits(dataBits);
                serialPortParams.setStopBits(stopBits);
                serialPortParams.setParity(parity);
                Logger.logInfo(CommandLineArgs.class.getName(), ">>>>> Opening port: " + barcodePort);

                // Waits up to 2000 ms for the port. If another owner holds it, PortInUseException
                // is handled by the dedicated catch further down.
                serialPort = (SerialPort) portIdentifier.open("SerialBarCodeReader", 2000);
                // The streams are stored before the parameters are applied. Both threads receive
                // this module, so the fields are already populated by the time they start.
                this.inputStream = serialPort.getInputStream();
                this.outputStream = serialPort.getOutputStream();

                serialPort.setSerialPortParams(serialPortParams.baudRate, serialPortParams.getDataBits(), serialPortParams.getStopBits(), serialPortParams.getParity());
                try {
                    serialPort.setRTS(false);
                } catch (IllegalStateException e) {
                    // a port without modem lines (a pty) has no RTS
                    Logger.logDebug(this, "RTS: " + e.getMessage());
                }
                // Logs the values the port reports after setSerialPortParams, which can be
                // compared with the requested ones.
                Logger.logInfo(this, "Setari port serial DUPA setParams : baudRate=" + serialPort.getBaudRate() + " dataBits=" + serialPort.getDataBits() + " stopBits=" + serialPort.getStopBits() + " parity=" + serialPort.getParity());

                // Each thread is named so it can be told apart in logs and thread dumps; both
                // start only after every port setting has succeeded.
                Thread readerThread = new SerialReaderThread(this);
                readerThread.setName("ReaderThread");
                readerThread.start();
                Thread writerThread = new SerialWriterThread(this);
                writerThread.setName("WriterThread");
                writerThread.start();
            } catch (PortInUseException ex) {
                String message = "SerialBarCodeReader: port ocupat : \"" + barcodePort + "\"";
                Dialogs.showMessage(MessageType.ERROR, message, DialogOption.nuPotContinua);
            } catch (Exception e) {
                // Any other failure after open closes the port, provided open had returned one.
                Logger.logException(this, e);
                if (serialPort != null)
                    serialPort.close();

            } catch (Throwable throwable) {
                // Errors that are not Exceptions are only logged, and the port is left as it is.
                Logger.logError(this, throwable);
            }

            // Runs after every open attempt, successful or not, and pauses init for two seconds;
            // an interrupt just ends the pause early.
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Static accessor taking the module instance; it returns the stored stream, or null if init
     * never opened a port.
     */
    public static InputStream getInputStream(Module module) {
        return module.inputStream;
    }

    public static OutputStream getOutputStream(Module module) {
        return module.outputStream;
    }
}
