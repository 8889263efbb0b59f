/*
 * Accepts SMS messages posted in an xml request parameter, saves that text to a fixed file in the
 * temp directory, and parses the file with an SmsXmlHandler. It answers "OK", or the parse error
 * followed by its stack trace.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

import ro.prinezo.utils.noarch.FileUtils;

import unnamed.SmsXmlHandler;
import unnamed.CommandLineArgs;

public class ReceiveSmsServlet extends HttpServlet {

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        doGet(req, resp);
    }

    /**
     * Synchronized on the servlet instance so that concurrent requests cannot overwrite the shared
     * currentMessages.xml file while another request is parsing it.
     */
    public synchronized void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {

        StringBuffer returnText = new StringBuffer();
        PrintWriter out;
        try {
            // Falls back to the response writer when the output stream cannot be obtained.
            out = new PrintWriter(new OutputStreamWriter(resp.getOutputStream()));
        } catch (IllegalStateException ex) {
            out = resp.getWriter();
            ex.printStackTrace();
        }
        String xml = req.getParameter("xml");
        // Without an xml parameter the reply body stays empty.
        if (xml != null) {
            String tmpFile = FileUtils.getTempDir() + File.separator + "currentMessages.xml";
            FileUtils.writeTextToFile(tmpFile, xml);
            SmsXmlHandler sh = new SmsXmlHandler();
            try {
                CommandLineArgs.parseXml(sh, tmpFile);
                out.write("OK");
            } catch (SAXException ex) {
                ex.printStackTrace();
                out.write("Error " + ex.getMessage());
                ex.printStackTrace(out);
            }
        }
        out.flush();

    }

}
