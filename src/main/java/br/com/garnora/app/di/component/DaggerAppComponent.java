/*
 * Wires the app's object graph. The constructor runs initialize once, and that turns the modules
 * held by the Builder into providers and member injectors, each built from providers assigned
 * before it. Providers wrapped by DoubleCheck hand out one shared instance per component, while
 * the others return whatever their factory yields. The inject methods later push those
 * dependencies into screens and dialogs, and build refuses to create the component until the four
 * required modules are set.
 */
package br.com.garnora.app.di.component;

import android.os.Vibrator;

import com.google.gson.Gson;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.attendance.MessageListRepository;
import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.attendance.SchoolFileRepository;
import br.com.garnora.app.attendance.SchoolRepository;
import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.device.DeviceInfo;
import br.com.garnora.app.di.module.BeepPlayerFactory;
import br.com.garnora.app.di.module.CloudRepositoryFactory;
import br.com.garnora.app.di.ContextModule;
import br.com.garnora.app.di.module.ContextProvider;
import br.com.garnora.app.di.DataManagerFactory;
import br.com.garnora.app.di.module.DatabaseFactory;
import br.com.garnora.app.di.module.DatabaseModule;
import br.com.garnora.app.di.module.DialogFactoryProvider;
import br.com.garnora.app.di.module.DropboxManagerFactory;
import br.com.garnora.app.di.module.FileRequestFactory;
import br.com.garnora.app.di.module.FirestoreFactory;
import br.com.garnora.app.di.module.GoogleDriveFactory;
import br.com.garnora.app.di.module.LocalFileStoreFactory;
import br.com.garnora.app.di.module.MessageListRepositoryFactory;
import br.com.garnora.app.di.module.MessageRepositoryFactory;
import br.com.garnora.app.di.NetworkModule;
import br.com.garnora.app.di.module.PreferenceStoreFactory;
import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.di.module.RecordRepositoryFactory;
import br.com.garnora.app.di.module.RegistrationServiceFactory;
import br.com.garnora.app.di.module.SchoolFileLoaderFactory;
import br.com.garnora.app.di.module.SchoolRepositoryFactory;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.di.module.SessionManagerFactory;
import br.com.garnora.app.di.module.SettingsFactory;
import br.com.garnora.app.di.module.VibratorFactory;
import br.com.garnora.app.dialog.AddEmailDialog;
import br.com.garnora.app.dialog.AddEmailDialogMembersInjector;
import br.com.garnora.app.dialog.PasswordDialog;
import br.com.garnora.app.dialog.SelectEarlyReasonDialog;
import br.com.garnora.app.dialog.SelectNotesDialog;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.GoogleDriveClient;
import br.com.garnora.app.storage.PreferenceStore;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.storage.repository.RegistrationService;
import br.com.garnora.app.validation.FormValidator;
import br.com.garnora.app.view.BarcodeCaptureActivity;
import br.com.garnora.app.view.BarcodeCaptureActivityMembersInjector;
import br.com.garnora.app.view.ConfigurationActivity;
import br.com.garnora.app.view.ConfigurationActivityMembersInjector;
import br.com.garnora.app.view.FilesActivity;
import br.com.garnora.app.view.FilesActivityMembersInjector;
import br.com.garnora.app.view.MessagesActivity;
import br.com.garnora.app.view.MessagesActivityMembersInjector;
import br.com.garnora.app.view.NewMessageActivity;
import br.com.garnora.app.view.NewMessageActivityMembersInjector;
import br.com.garnora.app.view.SchoolsActivity;
import br.com.garnora.app.view.SchoolsActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each Provider field supplies one dependency. Each MembersInjector field is built by its injector class in
 * initialize and applied to its target in the matching inject method.
 */
public final class DaggerAppComponent implements AppComponent {
	private Provider<BeepPlayer> beepPlayer;

	/**
	 * Passed to nine factories in initialize, and the component holds no cached instance of it.
	 */
	private Provider<CloudRepository> cloudRepository;

	private MembersInjector<ConfigurationActivity> configurationActivityInjector;

	private Provider<DatabaseHelper> databaseHelper;

	private MembersInjector<AddEmailDialog> emailDialogInjector;

	private MembersInjector<FilesActivity> filesActivityInjector;

	private Provider<FirestoreClient> firestoreClient;

	private Provider<FormValidator> formValidator;

	private Provider<DialogFactory> dialogFactory;

	/**
	 * Unwrapped, and only the configuration injector receives it.
	 */
	private Provider<SessionManager> sessionManager;

	private Provider<LocalFileStore> localFileStore;

	private Provider<DropboxManager> dropboxManager;

	private Provider<GoogleDriveClient> googleDriveClient;

	private Provider<DeviceInfo> deviceInfo;

	private MembersInjector<MessagesActivity> messagesActivityInjector;

	private Provider<MessageListRepository> messageListRepository;

	private MembersInjector<NewMessageActivity> newMessageActivityInjector;

	private MembersInjector<SchoolsActivity> schoolsActivityInjector;

	private Provider<RecordRepository> recordRepository;

	private MembersInjector<BarcodeCaptureActivity> barcodeCaptureActivityInjector;

	/**
	 * A Gson instance shared through DoubleCheck that reaches the rest of the graph only through
	 * preferenceStore.
	 */
	private Provider<Gson> serializer;

	private Provider<PreferenceStore> preferenceStore;

	private Provider<Vibrator> vibrator;

	private Provider<RegistrationService> registrationService;

	private Provider<SchoolFileRepository> schoolFileRepository;

	private Provider<MessageRepository> messageRepository;

	private Provider<SchoolFileLoader> schoolFileLoader;

	private Provider<SchoolRepository> schoolRepository;

	/**
	 * Private, so a component can only come from Builder.build, which has already checked the
	 * required modules before initialize reads them.
	 */
	private DaggerAppComponent(Builder builder) {
		initialize(builder);
	}

	/**
	 * Assigns every provider and injector field exactly once, in dependency order. Each factory or
	 * injector receives the provider fields as they stand at that moment, so moving a statement
	 * above the one that assigns a provider it uses would hand it null.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		// DoubleCheck.provider creates the instance on the first get and returns that same
		// instance on every later get of this component. The same holds for each field wrapped
		// this way below.
		this.dialogFactory = DoubleCheck.provider(DialogFactoryProvider.create(builder.networkModule));
		// Must stay before preferenceStore, which is built from serializer.
		this.serializer = DoubleCheck.provider(ContextProvider.create(builder.databaseModule));
		this.preferenceStore = DoubleCheck.provider(PreferenceStoreFactory.create(builder.preferencesModule, serializer));
		// databaseModule also supplies serializer, and only cloudRepository consumes
		// databaseHelper.
		this.databaseHelper = DatabaseFactory.create(builder.databaseModule);
		// cloudRepository and databaseHelper are used exactly as their factories return them,
		// without the DoubleCheck.provider wrapping given to preferenceStore and most other providers.
		this.cloudRepository = CloudRepositoryFactory.create(builder.preferencesModule, preferenceStore, databaseHelper);
		// Cached and shared by dropboxManager, googleDriveClient, recordRepository and
		// messageRepository.
		this.localFileStore = DoubleCheck.provider(LocalFileStoreFactory.create(builder.preferencesModule));
		// Requires cloudRepository and localFileStore, so it must come after both. sessionManager,
		// schoolFileRepository, messageRepository and schoolRepository in turn take
		// dropboxManager.
		this.dropboxManager = DoubleCheck.provider(DropboxManagerFactory.create(builder.preferencesModule, cloudRepository, localFileStore));
		// SettingsFactory yields the DeviceInfo from contextModule, and sessionManager is its only
		// consumer.
		this.deviceInfo = DoubleCheck.provider(SettingsFactory.create(builder.contextModule));
		// Needs dropboxManager, cloudRepository and deviceInfo, all set on the lines above.
		this.sessionManager = SessionManagerFactory.create(builder.serviceModule, dropboxManager, cloudRepository, deviceInfo);
		// googleDriveClient goes to both the configuration injector and the files injector.
		this.googleDriveClient = DoubleCheck.provider(GoogleDriveFactory.create(builder.preferencesModule, cloudRepository, localFileStore));
		this.configurationActivityInjector = ConfigurationActivityMembersInjector
			.create(dialogFactory, sessionManager, googleDriveClient);
		// Cached. Six factories receive it after this point, from schoolFileRepository through
		// schoolRepository, so all of them share one FirestoreClient per component.
		this.firestoreClient = DoubleCheck.provider(FirestoreFactory.create(builder.preferencesModule));
		// schoolFileRepository needs firestoreClient, which is assigned on the line just above.
		this.schoolFileRepository = DataManagerFactory.create(builder.serviceModule, dropboxManager, cloudRepository, firestoreClient);
		this.schoolsActivityInjector = SchoolsActivityMembersInjector.create(schoolFileRepository);
		// Cached and handed to both recordRepository and schoolRepository, so those two read
		// through the same loader instance.
		this.schoolFileLoader = DoubleCheck.provider(SchoolFileLoaderFactory.create(builder.preferencesModule, cloudRepository, firestoreClient));
		// Not wrapped, so the barcode capture injector gets the factory itself, and each get on it
		// goes back to RecordRepositoryFactory.
		this.recordRepository = 
		    RecordRepositoryFactory.create(builder.serviceModule, localFileStore, cloudRepository, firestoreClient, schoolFileLoader);
		// beepPlayer and vibrator both come from contextModule, and only the barcode capture
		// injector uses them.
		this.beepPlayer = DoubleCheck.provider(BeepPlayerFactory.create(builder.contextModule));
		this.vibrator = DoubleCheck.provider(VibratorFactory.create(builder.contextModule));
		// Shares the dialogFactory instance with the configuration and files injectors.
		this.barcodeCaptureActivityInjector = BarcodeCaptureActivityMembersInjector
			.create(dialogFactory, recordRepository, beepPlayer, vibrator);
		// Unwrapped, and consumed only by messageRepository in the next statement.
		this.registrationService = RegistrationServiceFactory.create(builder.preferencesModule);
		this.messageRepository = 
		    MessageRepositoryFactory.create(builder.serviceModule, localFileStore, dropboxManager, registrationService, 
				cloudRepository, firestoreClient);
		this.filesActivityInjector = 
		    FilesActivityMembersInjector.create(messageRepository, dialogFactory, googleDriveClient);
		this.messageListRepository = MessageListRepositoryFactory.create(builder.serviceModule, cloudRepository, firestoreClient);
		this.messagesActivityInjector = MessagesActivityMembersInjector.create(messageListRepository);
		this.schoolRepository = 
		    SchoolRepositoryFactory.create(builder.serviceModule, dropboxManager, cloudRepository, firestoreClient, schoolFileLoader);
		this.newMessageActivityInjector = NewMessageActivityMembersInjector.create(schoolRepository);
		// FileRequestFactory produces the FormValidator from networkModule, and the AddEmailDialog
		// injector is its only user.
		this.formValidator = FileRequestFactory.create(builder.networkModule);
		this.emailDialogInjector = AddEmailDialogMembersInjector.create(formValidator);
	}

	/**
	 * SelectNotesDialog, SelectEarlyReasonDialog, PasswordDialog and GarnoRaApp have no injector
	 * field built in initialize. All four go through MembersInjectors.noOp() instead.
	 */
	@Override
	public void inject(SelectNotesDialog selectnotesdialog) {
		MembersInjectors.noOp().injectMembers(selectnotesdialog);
	}

	@Override
	public void inject(SelectEarlyReasonDialog selectearlyreasondialog) {
		MembersInjectors.noOp().injectMembers(selectearlyreasondialog);
	}

	@Override
	public void inject(PasswordDialog passworddialog) {
		MembersInjectors.noOp().injectMembers(passworddialog);
	}

	/**
	 * Like the other injector-backed methods, this pushes into the given activity the providers
	 * its injector was created with in initialize. For this activity they are dialogFactory,
	 * sessionManager and googleDriveClient.
	 */
	@Override
	public void inject(ConfigurationActivity configurationactivity) {
		configurationActivityInjector.injectMembers(configurationactivity);
	}

	@Override
	public void inject(FilesActivity filesactivity) {
		filesActivityInjector.injectMembers(filesactivity);
	}

	@Override
	public void inject(GarnoRaApp sispaeapp) {
		MembersInjectors.noOp().injectMembers(sispaeapp);
	}

	@Override
	public void inject(AddEmailDialog addemaildialog) {
		emailDialogInjector.injectMembers(addemaildialog);
	}

	@Override
	public void inject(MessagesActivity messagesactivity) {
		messagesActivityInjector.injectMembers(messagesactivity);
	}

	@Override
	public void inject(SchoolsActivity schoolsactivity) {
		schoolsActivityInjector.injectMembers(schoolsactivity);
	}

	/**
	 * NewMessageActivity receives schoolRepository, which itself depends on dropboxManager,
	 * cloudRepository, firestoreClient and schoolFileLoader.
	 */
	@Override
	public void inject(NewMessageActivity newmessageactivity) {
		newMessageActivityInjector.injectMembers(newmessageactivity);
	}

	@Override
	public void inject(BarcodeCaptureActivity barcodecaptureactivity) {
		barcodeCaptureActivityInjector.injectMembers(barcodecaptureactivity);
	}

	/**
	 * Each call starts a fresh Builder, and each built component makes its own DoubleCheck
	 * providers. Instances are therefore shared within one component but not across two.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Setter names differ from the fields they fill: appModule sets contextModule, sessionModule
	 * sets serviceModule and storageModule sets preferencesModule, while networkModule and
	 * databaseModule match their fields.
	 */
	public static final class Builder {
		private NetworkModule networkModule;

		private DatabaseModule databaseModule;

		private PreferencesModule preferencesModule;

		private ContextModule contextModule;

		private ServiceModule serviceModule;

		private Builder() {
		}

		/**
		 * Checks the required modules in a fixed order and throws for the first one missing. For
		 * example, with only networkModule and contextModule set, the message names DatabaseModule
		 * even though preferencesModule is also absent.
		 */
		public AppComponent build() {
			if (networkModule == null) {
				throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
			}
			if (databaseModule == null) {
				throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
			}
			if (preferencesModule == null) {
				throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
			}
			if (contextModule == null) {
				throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
			}
			// Único módulo que tem instância padrão
			if (serviceModule == null) {
				serviceModule = new ServiceModule();
			}
			return new DaggerAppComponent(this);
		}

		/**
		 * As in every setter here, Preconditions.checkNotNull throws NullPointerException on null,
		 * so a null module fails at the setter rather than at build. Calling a setter twice keeps
		 * the last module.
		 */
		public Builder appModule(ContextModule contextModule) {
			Preconditions.checkNotNull(contextModule);
			this.contextModule = contextModule;
			return this;
		}

		/**
		 * Optional, because a module set here replaces the new ServiceModule that build would
		 * otherwise create.
		 */
		public Builder sessionModule(ServiceModule serviceModule) {
			Preconditions.checkNotNull(serviceModule);
			this.serviceModule = serviceModule;
			return this;
		}

		public Builder networkModule(NetworkModule networkModule) {
			Preconditions.checkNotNull(networkModule);
			this.networkModule = networkModule;
			return this;
		}

		public Builder databaseModule(DatabaseModule databaseModule) {
			Preconditions.checkNotNull(databaseModule);
			this.databaseModule = databaseModule;
			return this;
		}

		public Builder storageModule(PreferencesModule preferencesModule) {
			Preconditions.checkNotNull(preferencesModule);
			this.preferencesModule = preferencesModule;
			return this;
		}
	}
}
