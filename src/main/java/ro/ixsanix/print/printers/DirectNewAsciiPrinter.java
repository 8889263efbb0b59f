/*
 * Sends one already formatted print job straight to a device chosen by the directPrinterParams
 * string: a TCP socket, a file, or a serial port opened through PureJavaComm. printSingleJob picks
 * the route by the string's prefix. The serial route calls openSerialPort, which stores the port
 * and its output stream in fields; printSingleJob then writes to that stream and closes the port
 * in the same call. Each job opens and closes its own connection, so no connection outlives a job.
 */
package ro.ixsanix.print.printers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import lombok.SneakyThrows;

import purejavacomm.CommPortIdentifier;
import purejavacomm.PortInUseException;
import purejavacomm.SerialPort;
import purejavacomm.UnsupportedCommOperationException;

import ro.ixsanix.print.PRINTER_CONNECTION;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.CommandLineArgs;
import unnamed.AppUtils;
import unnamed.SerialPortSettings;

public class DirectNewAsciiPrinter extends NewAsciiPrinter {

	private SerialPort serialPort;
	private OutputStream serialOutput;

	@SneakyThrows
	protected final void printSingleJob(String printData) {
		if (Validators.correctString(directPrinterParams)) {
			// supported params: tcp:host:port, file:name (%%date%% is replaced with the current time),
			// serialpurejava:port:baudRate:dataBits:stopBits:parity
			if (directPrinterParams.startsWith("tcp:")) {
				Vector parts = AppUtils.splitToVector(directPrinterParams, ':');
				String address = (String) parts.get(1);
				String port = (String) parts.get(2);
				Socket socket = new Socket();
				try {
					SocketAddress remoteSocketAddress = new InetSocketAddress(address, Integer.parseInt(port));
					// connect is called with no timeout argument, so it blocks until the
					// connection is made or fails.
					socket.connect(remoteSocketAddress);
					// getBytes uses the platform default charset, so non-ASCII text depends on the
					// JVM's encoding.
					byte[] bytesToWrite = printData.getBytes();
					String strToWrite = CommandLineArgs.bytesToText(bytesToWrite);
					System.out.println("writing to socket (" + address + ":" + port + " : \"" + strToWrite + "\"");
					socket.getOutputStream().write(bytesToWrite);
					socket.getOutputStream().flush();
				} finally {
					// Each close is tried separately and its IOException is ignored. A failure in
					// one close, such as getOutputStream on a socket that never connected, does
					// not stop the socket itself from being closed.
					try {
						socket.getOutputStream().close();
					} catch (IOException ex) {
					}
					try {
						socket.getInputStream().close();
					} catch (IOException ex) {
					}
					try {
						socket.close();
					} catch (IOException ex) {
					}
				}

			} else if (directPrinterParams.startsWith("file:")) {
				Vector parts = AppUtils.splitToVector(directPrinterParams, ':');
				String fileName = (String) parts.get(1);
				// The name is only the second ':'-separated part, so a path containing a colon is
				// cut. %%date%% becomes the current time formatted with seconds and milliseconds.
				fileName = fileName.replace("%%date%%", Formatters.DATE_TIME_SECONDS_MILLIS_FORMAT.format(new Date()));
				FileUtils.writeTextToFile(fileName, printData);
			} else if (directPrinterParams.startsWith("serialpurejava:")) {
				try {
					// openSerialPort fills serialPort and serialOutput. A false result, meaning
					// the port is not listed or is in use, becomes an IOException below.
					boolean portOpenSuccess = openSerialPort(directPrinterParams);
					if (portOpenSuccess) {
						byte[] bytesToWrite = printData.getBytes();
						String strToWrite = CommandLineArgs.bytesToText(bytesToWrite);
						System.out.println("s: " + strToWrite);
						serialOutput.write(bytesToWrite);
						serialOutput.flush();
					} else {
						throw new IOException("Count not open " + directPrinterParams);
					}
				} finally {
					// The port is closed after every job, whether it succeeded or failed, so the
					// next job opens it again.
					if (serialPort != null) {
						serialPort.close();
					}
				}
			} else {
				throw new ExceptionInInitializerError("Direct printer params pt imprimanta : " + getPrinterName() + " incorecti : \"" + directPrinterParams + "\"");
			}
		}
	}

	/**
	 * Parses "serialpurejava:port:baud:data:stop:parity", for example
	 * "serialpurejava:/dev/ttyUSB0:9600:8:1:0", then looks for the port among the identifiers
	 * PureJavaComm lists. It returns false when the port is absent or in use. An invalid port name
	 * ends the application, and a rejected parameter set is rethrown as
	 * ExceptionInInitializerError.
	 */
	private boolean openSerialPort(String printerParams) throws IOException {
		Vector parts = AppUtils.splitToVector(printerParams, ':');
		String portName = (String) parts.get(1);
		if (!Validators.correctString(portName)) {
			Logger.logError(this, "Port serial incorect!!");
			AppUtils.exitApp();
		}
		// Fewer than six parts, or a non-numeric field, throws here before any port is touched.
		int baudRate = Integer.parseInt((String) parts.get(2));
		int dataBits = Integer.parseInt((String) parts.get(3));
		int stopBits = Integer.parseInt((String) parts.get(4));
		int parity = Integer.parseInt((String) parts.get(5));
		try {
			CommPortIdentifier portId = null;
			boolean portFound = false;
			Enumeration portList = CommPortIdentifier.getPortIdentifiers();
			while (portList.hasMoreElements()) {
				portId = (CommPortIdentifier) portList.nextElement();
				// Names are compared case-insensitively, both as given and without "/dev/", so
				// "/dev/ttyUSB0" matches a listed "ttyUSB0".
				String altPortName = portName.replace("/dev/", "");
				String currentPortName = portId.getName();
				if (currentPortName.equalsIgnoreCase(portName) || currentPortName.equalsIgnoreCase(altPortName)) {
					Logger.logDebug(this, "Found port: " + portName);
					portFound = true;
					break;
				}
			}
			if (!portFound) {
				Logger.logDebug(this, "Port incorect: " + portName);
				return false;
			}
			SerialPortSettings portParams = new SerialPortSettings();
			portParams.portName = portName;
			portParams.baudRate = baudRate;
			portParams.setDataBits(dataBits);
			portParams.setStopBits(stopBits);
			portParams.setParity(parity);
			Logger.logInfo(CommandLineArgs.class.getName(), ">>>>> Opening port: " + portName);
			// Opens the port with owner name "Scale" and waits up to 2000 ms for it.
			serialPort = (SerialPort) portId.open("Scale", 2000);
			try {
				serialPort.setSerialPortParams(portParams.baudRate, portParams.getDataBits(), portParams.getStopBits(), portParams.getParity());
			} catch (UnsupportedCommOperationException e) {
				throw new ExceptionInInitializerError(e.getMessage());
			}
			StringBuilder b = new StringBuilder();
			b.append("Setari port serial DUPA setParams : ");
			b.append("baudRate=").append(serialPort.getBaudRate()).append(" ");
			b.append("dataBits=").append(serialPort.getDataBits()).append(" ");
			b.append("stopBits=").append(serialPort.getStopBits()).append(" ");
			b.append("parity=").append(serialPort.getParity());
			Logger.logInfo(this, b.toString());
			// the input stream is requested as well, but not used
			serialPort.getInputStream();
			serialOutput = serialPort.getOutputStream();
			Logger.logDebug(this, "initializat port: " + portName);
		} catch (PortInUseException e) {
			Logger.logError(this, "Scale: port ocupat : \"" + portName + "\"");
			return false;
		}
		return true;
	}

	public PRINTER_CONNECTION getPrinterConnectionType() {
		return PRINTER_CONNECTION.DIRECTLY_TO_DEVICE;
	}
}
