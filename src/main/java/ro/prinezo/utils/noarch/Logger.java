/*
 * Writes timestamped log lines to a file or standard output and tells registered listeners about
 * errors, keeping all state in static fields shared by every caller. Messages go through log,
 * which drops any whose level number exceeds the current threshold, then writeLine, which ends
 * each line with CRLF and flushes. Errors that carry a throwable also pass through dispatchError,
 * which calls every listener, writes the message and stack trace, and increments a counter
 * whatever the threshold. Output goes to System.out until bootStrap or getInstance opens a log
 * file in append mode.
 */
package ro.prinezo.utils.noarch;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import unnamed.LogErrorListener;

/**
 * This is a simple logger impl. 
 *
 */
public class Logger implements Serializable,ProguardKeepMethods,ProguardKeepNames
{

	/**
	 * Higher numbers are more detailed, and a message is written when its level is at or below
	 * logLevel. With threshold INFO (3), a WARNING (2) is kept and a DEBUG (5) is dropped.
	 */
	public static final int PARANOIA=7;
	public static final int DEBUGVERBOSE=6;
	public static final int DEBUG=5;
	public static final int VERBOSE=4;
	public static final int INFO=3;
	public static final int WARNING=2;
	public static final int ERROR=1;
	public static final int NONE=0;

	/**
	 * The default threshold of 6 lets every level except PARANOIA through until getInstance
	 * replaces it.
	 */
	private static int logLevel=Logger.DEBUGVERBOSE;
	
	private static String logFileName="boot.log";
	/**
	 * Starts as System.out, so calls made before a file is opened print to the console.
	 */
	private static PrintStream writer=System.out;
	
	private static Vector listeners=new Vector();
	
	/**
	 * error counter, seeded with the startup time in seconds
	 */
	private static long sequenceNumber=0;

	/**
	 * Must be set before bootStrap or getInstance, because System.out and System.err are
	 * redirected only while the file is being opened.
	 */
	public static boolean grabOutput=false;

	/**
	 * Opens the current logFileName (boot.log unless getInstance changed it) for appending and
	 * replaces writer; if an IOException occurs, the previous writer stays in place.
	 */
	public static void bootStrap(){
	try{
		FileOutputStream os = new FileOutputStream(Logger.logFileName,true);
		writer = new PrintStream(os);
		if(grabOutput){
			System.setOut(writer);
			System.setErr(writer);
		}
		
	}catch (java.io.IOException e){
		e.printStackTrace();
	}
	}
	
	/**
	 * Each call builds a new instance whose constructor overwrites the shared static level, file
	 * name and writer, so the last call wins for every caller.
	 */
	public static Logger getInstance(int logLevel,String logFileName){
		return new Logger(logLevel,logFileName);
	}
	
	/**
	 * Sets the log level and opens the log file for appending.
	 */
	private Logger(int logLevel,String logFileName){
		try{
			System.out.println("Logger level : "+logLevel+
					" logger file : "+logFileName);
			Logger.logLevel=logLevel;
			Logger.logFileName=logFileName;
			FileOutputStream os = new FileOutputStream(Logger.logFileName,true);
			writer = new PrintStream(os);
			if(grabOutput){
				System.setOut(writer);
				System.setErr(writer);
			}
			sequenceNumber=System.currentTimeMillis()/1000;
		}catch (java.io.IOException e){
			e.printStackTrace();
		}
	}
	
	public static void addListener(LogErrorListener listener){
		listeners.add(listener);
	}
	
	
	/**
	 * Does nothing when t is null, so errors without a throwable reach no listener. Listeners run
	 * before the line is written, and the class-level lock keeps two concurrent dispatches from
	 * interleaving their traces.
	 */
	private static synchronized void dispatchError(Throwable t,String logMessage){
	   if(t!=null){
		Iterator iter = listeners.iterator();
		while (iter.hasNext()){
			LogErrorListener listener = (LogErrorListener) iter.next();
			listener.onError(t,logMessage);
		}

		writeLine(logMessage);
		t.printStackTrace(writer); 
		writer.flush();
			
		sequenceNumber++;
	   }
	}
	


	public static void logException(Object object, java.lang.Exception exception){
		logException(object.getClass().getName(),exception);	
	}


	/**
	 * Skips the level check, so the line is written even at NONE. The stack trace goes first to
	 * System.err and then, through dispatchError, to writer.
	 */
	public static void logException(java.lang.String method, java.lang.Exception exception){
		String logMessage=Formatters.DATE_TIME_AND_SECONDS_FORMAT.format(new Date())+
							" : "+method+" : "+exception.getMessage();
		exception.printStackTrace();
		dispatchError(exception,logMessage);
			
	}
	

	public static void log(String module,String message,int level){
		// With logLevel at NONE (0), even ERROR (1) fails this test.
		if(level<=logLevel){
			String logMessage=Formatters.DATE_TIME_AND_SECONDS_FORMAT.format(new Date())+
							" : "+module+" : "+message;
			writeLine(logMessage);
		}
	}
	
	
	
	private static void writeLine(String text){
		writer.print(text);
		writer.print("\r\n");
		writer.flush();
	}
	/**
	 *          INFO         
	 */
	public static void logInfo( String module, String message)
	{
		log(module,message,INFO);
	}

	/**
	 *          INFO         
	 */
	public static void logInfo(Object object,  String message)
	{
		log(object.getClass().getName(),message,INFO);
	}

	/**
	 *          Paranoia_        
	 */
	public static void logParanoia( String module, String message)
	{
		log(module,message,PARANOIA);
	}

	/**
	 *          Paranoia_         
	 */
	public static void logParanoia(Object object,  String message)
	{
		log(object.getClass().getName(),message,PARANOIA);
	}

	/**
	 *          DEBUGVERBOSE        
	 */
	public static void logDebugVerbose( String module, String message)
	{
		log(module,message,DEBUGVERBOSE);
	}

	/**
	 *          DEBUGVERBOSE         
	 */
	public static void logDebugVerbose(Object object,  String message)
	{
		log(object.getClass().getName(),message,DEBUGVERBOSE);
	}


		/**
	 * DEBUG 
	 */
	public static void logDebug( String module, String message)
	{
		log(module,message,DEBUG);
	}

	/**
	 * DEBUG 
	 */
	public static void logDebug(Object object,  String message)
	{
		log(object.getClass().getName(),message,DEBUG);
	}

		/**
	 * VERBOSE 
	 */
	public static void logVerbose( String module, String message)
	{
		log(module,message,VERBOSE);
	}

	/**
	 * VERBOSE 
	 */
	public static void logVerbose(Object object,  String message)
	{
		log(object.getClass().getName(),message,VERBOSE);
	}

	/**
	 *     Warning
	 */
	public static void logWarning( String module, String message)
	{
		log(module,message,WARNING);
	}

	/**
	 *     Warning
	 */
	public static void logWarning(Object object,  String message)
	{
		log(object.getClass().getName(),message,WARNING);
	}


	/**
	 *  ERROR
	 */
	public static void logError( String module, String message,Throwable t)
	{
		// This first line carries the timestamp and module. When t is non-null, dispatchError then
		// writes the bare message again with the stack trace, so such an error appears twice.
		log(module,message,ERROR);
		if(t!=null){
			t.printStackTrace();
		}
		dispatchError(t,message);

	}

	/**
	 *  ERROR
	 */
	public static void logError(Object object,  String message)
	{
		logError(object.getClass().getName(),message,null);
	}

	/**
	 *  ERROR
	 */
	public static void logError(Object object,  Throwable exception)
	{
		// exception must be non-null; a null getMessage is written as the text null.
		logError(object.getClass().getName(),exception.getMessage(),exception);
	}
	
	public static void logError(Object object,  String message,Throwable t)
	{
		logError(object.getClass().getName(),message,t);		
	}

	/**
	 * @return loggers PrintStream
	 */
	public static  PrintStream getWriter(){
		// Returns the stream in use right now; bootStrap and getInstance replace it, so a
		// reference kept from earlier still points at the old stream.
		return writer;
	}
}
