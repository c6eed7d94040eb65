/*
 * Sends one email per register call from a fixed account through MailSender on the io scheduler
 * and emits true or false on the main thread.
 */
package br.com.garnora.app.storage;

import android.app.Application;

import br.com.garnora.app.mail.MailSender;
import br.com.garnora.app.storage.repository.RegistrationService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class EmailSender implements RegistrationService {

    public EmailSender(Application app) { }

    @Override
    public Single<Boolean> register(final String sender, final String subject, final String body, final String pathAttachment) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {

                    // The account's password comes from the setting garnora.smtp.password.
                    MailSender sendMail = new MailSender("schoolapp@mail.example",
                            System.getProperty("garnora.smtp.password"));

                    sendMail.send(subject, "", "schoolapp@mail.example",
                            sender, body, pathAttachment);

                    return true;

                } catch (Exception e) {
                    return false;
                }
            }
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
