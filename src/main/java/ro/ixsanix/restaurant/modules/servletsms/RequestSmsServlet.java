/*
 * Answers GET and POST alike with plain text listing the pending SMS messages from ClientManager.
 * It writes a header line, then one id|nrtel|mesaj line per message. After flushing, it removes
 * the listed messages from the pending store.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import unnamed.ClientManager;
import unnamed.SmsMessage;

public class RequestSmsServlet extends HttpServlet {

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        doGet(req, resp);
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        StringBuffer sb = new StringBuffer();
        PrintWriter out;

        try {
            // getOutputStream throws IllegalStateException once the writer has been obtained, so
            // the writer is used instead.
            out = new PrintWriter(new OutputStreamWriter(resp.getOutputStream()));
        } catch (IllegalStateException e) {
            out = resp.getWriter();
        }

        resp.setContentType("text");

        Vector smss = ClientManager.getInstance().getPendingMessages();

        // For example, a message with id 7, number 123 and text abc adds the line "7|123|abc".
        sb.append("id|nrtel|mesaj\n");

        if (smss != null) {
            Iterator it = smss.iterator();
            while (it.hasNext()) {

                SmsMessage m = (SmsMessage) it.next();

                sb.append(m.id + "|" + m.phoneNumber + "|" + m.text + "\n");

            }
        }

        out.write(sb.toString());
        out.flush();

        // Deletion runs after the flush and passes exactly the vector that was listed.
        if (smss != null) {
            ClientManager.getInstance().deletePendingMessages(smss);
        }
    }

}
