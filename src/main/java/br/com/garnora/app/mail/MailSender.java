package br.com.garnora.app.mail;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends an e-mail with one attached file over SMTP (JavaMail). The server is given by the settings
 * (system properties) garnora.smtp.host (default localhost) and garnora.smtp.port (default 25);
 * the user and password always log in.
 */
public class MailSender {

    private final String user;
    private final String password;

    public MailSender(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Sends body to the comma-separated addresses in to, with the file at attachmentPath attached
     * under attachmentName. Any failure is thrown.
     */
    public void send(String subject, String body, String from, String to, String attachmentName,
                     String attachmentPath) throws MessagingException, IOException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("garnora.smtp.host", "localhost"));
        props.put("mail.smtp.port", System.getProperty("garnora.smtp.port", "25"));
        props.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(props);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new Date());

        MimeBodyPart text = new MimeBodyPart();
        text.setText(body, "UTF-8");
        MimeMultipart content = new MimeMultipart(text);

        MimeBodyPart attachment = new MimeBodyPart();
        attachment.attachFile(new File(attachmentPath));
        attachment.setFileName(attachmentName);
        content.addBodyPart(attachment);
        message.setContent(content);

        Transport.send(message, user, password);
    }
}
