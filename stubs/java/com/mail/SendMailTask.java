// Stand-in for the app's mail sender: sends an HTML report over SMTP with JavaMail, off the main thread.
package com.mail;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

// execute(from, password, List<String> to, fromName, htmlBody). The SMTP server is the system
// properties mail.smtp.host / mail.smtp.port, by default the sender's mail service (STARTTLS, port 587).
public class SendMailTask extends AsyncTask<Object, Void, Boolean> {
    private final Context context;

    public SendMailTask(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Object... args) {
        String from = (String) args[0];
        String password = (String) args[1];
        List<?> to = (List<?>) args[2];
        String fromName = (String) args[3];
        String body = (String) args[4];
        try {
            Properties props = new Properties();
            String host = System.getProperty("mail.smtp.host");
            if (host == null) {
                host = defaultHost(from);
                props.put("mail.smtp.starttls.enable", "true");
            }
            boolean auth = password != null && !password.isEmpty();
            props.put("mail.smtp.host", host);
            props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
            props.put("mail.smtp.auth", String.valueOf(auth));
            props.put("mail.smtp.connectiontimeout", "15000");
            props.put("mail.smtp.timeout", "15000");

            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress(from, fromName, "UTF-8"));
            for (Object address : to) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(address.toString()));
            }
            message.setSubject("Report from " + fromName, "UTF-8");
            message.setContent(body, "text/html; charset=utf-8");
            if (auth) {
                Transport.send(message, from, password);
            } else {
                Transport.send(message);
            }
            return true;
        } catch (Exception e) {
            Log.e("SendMailTask", "Report not sent", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        Toast.makeText(context, sent ? "Report sent" : "Report not sent", Toast.LENGTH_LONG).show();
    }

    // x@gmail.com -> smtp.gmail.com; x@domain -> smtp.domain
    private static String defaultHost(String from) {
        String domain = from.substring(from.indexOf('@') + 1).toLowerCase();
        return domain.equals("googlemail.com") ? "smtp.gmail.com" : "smtp." + domain;
    }
}
