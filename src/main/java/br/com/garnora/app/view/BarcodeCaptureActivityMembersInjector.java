/*
 * Fills the four dependency fields of a BarcodeCaptureActivity from Dagger providers. Each call to
 * injectMembers asks every provider for a value with get and writes it straight into the
 * activity's fields, so those fields must stay visible to this package. Whether a provider hands
 * back a shared or a new object depends on how it was bound in the component.
 */
package br.com.garnora.app.view;

import android.os.Vibrator;

import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.storage.DialogFactory;
import dagger.MembersInjector;
import javax.inject.Provider;



public final class BarcodeCaptureActivityMembersInjector implements MembersInjector<BarcodeCaptureActivity> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<RecordRepository> presenterProvider;

  private final Provider<BeepPlayer> feedbackProvider;

  private final Provider<Vibrator> vibratorProvider;

  public BarcodeCaptureActivityMembersInjector(Provider<DialogFactory> dialogFactoryProvider, Provider<RecordRepository> presenterProvider, Provider<BeepPlayer> feedbackProvider, Provider<Vibrator> vibratorProvider) {  
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.feedbackProvider = feedbackProvider;
    this.vibratorProvider = vibratorProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can build the injector
   * through the MembersInjector interface.
   */
  public static MembersInjector<BarcodeCaptureActivity> create(Provider<DialogFactory> dialogFactoryProvider, Provider<RecordRepository> presenterProvider, Provider<BeepPlayer> feedbackProvider, Provider<Vibrator> vibratorProvider) {  
      return new BarcodeCaptureActivityMembersInjector(dialogFactoryProvider, presenterProvider, feedbackProvider, vibratorProvider);
    }

  @Override
  public void injectMembers(BarcodeCaptureActivity instance) {  
    // A null activity is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.presenter = presenterProvider.get();
    instance.feedback = feedbackProvider.get();
    instance.vibrator = vibratorProvider.get();
  }

  
}
