/*
 * Keeps one shared list of Android runtime permissions, READ_PHONE_STATE always and
 * WRITE_EXTERNAL_STORAGE once enabled, and reports which of them the app still lacks.
 * getCheckPermissionCase folds the grant and rationale state of that list into a case number from
 * 0 to 6. getToastMsg, getWardCatalog and getFlipperText pair that case with a language column
 * from selectLanguageIndex and pick rows from two static [row][language] string tables. A marker
 * saved through ActiveUserProperties records that the check has run, and requestPermission opens
 * AgreementUIActivity for the permission flow. Storage must be enabled before the case and text
 * methods run, because enabling it changes the list they read.
 */
package com.daldavel.module.activeuser.checkpermission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.daldavel.module.activeuser.ActiveUserNetwork;
import com.daldavel.module.activeuser.ActiveUserProperties;
import com.daldavel.module.activeuser.useragree.AgreementUIActivity;
import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lazily created singleton. The constructor is private and only getInstance calls it, so all
 * callers share the one permission list, storage flag and listener held by this object.
 */
public class CheckPermission {

    /**
     * Ordered list of permissions to check, holding one or two entries and only ever growing.
     * Position carries meaning: index 0 is READ_PHONE_STATE, added by the constructor, and index 1
     * is WRITE_EXTERNAL_STORAGE once setEnableRequestStoragePermission has run.
     * getCheckPermissionCase turns a single denial at position 0 or 1 into its own case, so
     * inserting or reordering entries changes which texts users see.
     */
    private ArrayList<String> PERMISSIONS = new ArrayList<String>();

    /**
     * Action set on the intent that requestPermission sends to AgreementUIActivity. It is public
     * so code that handles that intent can compare against the same string.
     */
    public static final String CHECK_PERMISSION_ACTION = "com.daldavel.module.activeuser.CHECK_PERMISSION";
    public static final int CHECK_PERMISSION_REQUEST_CODE = 92295121;
    public static final int SETTING_ACTION_REQUEST_CODE = 923111211;

    /**
     * Logger in the ActiveUser group. Every message written by this class begins with the
     * [ActiveUserCheckPermission] prefix, so its lines can be filtered together.
     */
    private static final Logger logger = LoggerGroup.createLogger("ActiveUser");

    /**
     * Guard that makes setEnableRequestStoragePermission idempotent: once it is true,
     * WRITE_EXTERNAL_STORAGE is already in the list and is not appended again. Nothing in this
     * class resets it, so storage stays in the list for the life of the instance.
     */
    private boolean isEnableRequestStoragePermission = false;
    /**
     * Volatile so the double-checked locking in getInstance holds under the Java memory model. A
     * thread that reads a non-null reference without taking the lock is then guaranteed to see a
     * fully constructed object, with its permission list already filled.
     */
    private static volatile CheckPermission mInstance = null;
    
    /**
     * Callback stored by setListener and handed out by getListener. It starts as null and stays
     * null until a listener is set, so readers of getListener must allow for that.
     */
    OnActiveUserCheckPermissionListener listener = null;

    /**
     * Private, so instances come only from getInstance. Phone state is added here before any other
     * entry, which fixes it at index 0 for every later case calculation and for the order of the
     * denied list.
     */
    private CheckPermission() {
        logger.d("[ActiveUserCheckPermission] create");
        PERMISSIONS.add(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Returns the process-wide instance and creates it on first use. Later calls return the same
     * object, so any storage permission added earlier is kept.
     */
    public static CheckPermission getInstance() {
        // The first check runs without a lock, so the common path, where the instance already
        // exists, never blocks.
        if (mInstance == null) {
            // Locking on the class object serializes the threads that all saw null on the first
            // check.
            synchronized (CheckPermission.class) {
                // Second check inside the lock. A thread that waited here while another thread
                // created the instance must reuse that object. Building a second one would replace
                // the shared list and drop a storage permission that was already added.
                if (mInstance == null)
                    mInstance = new CheckPermission();
            }
        }
        return mInstance;
    }

    /**
     * Adds WRITE_EXTERNAL_STORAGE to the checked list at index 1, because the constructor already
     * placed phone state at 0. Repeat calls have no further effect. Call this before
     * getDeniedPermissionList, getCheckPermissionCase or the text methods if storage should count.
     * Results computed earlier reflect phone state only.
     */
    public void setEnableRequestStoragePermission() {
        logger.d("[ActiveUserCheckPermission] setEnableRequestStoragePermission");
        // Without this test, each call would append another copy. With a duplicate, a single
        // missing storage permission would make the denial sum in getCheckPermissionCase reach -2,
        // so case 5 would become case 1.
        if (!isEnableRequestStoragePermission) {
            PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Set after the append, so a true flag always means the list already contains storage.
        isEnableRequestStoragePermission = true;
    }
    
    /**
     * Replaces any callback stored earlier. Passing null clears it, and getListener then returns
     * null.
     */
    public void setListener(OnActiveUserCheckPermissionListener cbObject){
        logger.d("[ActiveUserCheckPermission] setParam");
        listener = cbObject;
    }
    
    public OnActiveUserCheckPermissionListener getListener() {
        return listener;
    }

    /**
     * Returns the permissions from the list that the given context does not hold, in list order,
     * so phone state comes before storage when both are missing. An empty array means everything
     * is granted. Only grant state is read here; unlike getCheckPermissionCase, this method does
     * not ask whether a rationale should be shown. Context.checkSelfPermission exists from API
     * level 23.
     */
    public String[] getDeniedPermissionList(Context context) {
        logger.d("[ActiveUserCheckPermission] checkPermission");
        ArrayList<String> deniedPerm = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                logger.d("[ActiveUserCheckPermission] " + permission + " permission denied.");
                deniedPerm.add(permission);
            } else {
                logger.d("[ActiveUserCheckPermission] " + permission + " permission granted.");
            }
        }
        
        // The target array is sized to the list, so toArray fills it directly. With only phone
        // state denied, the result is the one-element array {READ_PHONE_STATE}.
        return deniedPerm.toArray(new String[deniedPerm.size()]);
    }
    
    /**
     * Does not call the platform permission request itself. It opens AgreementUIActivity tagged
     * with CHECK_PERMISSION_ACTION and leaves the request to that screen. The parameter is final
     * because the anonymous Runnable below uses it after this method returns.
     */
    public void requestPermission(final Activity activity) {
        logger.d("[ActiveUserCheckPermission] requestPermission.");
        
        // runOnUiThread runs the block at once when the caller is already on the main thread and
        // posts it otherwise. Callers on a background thread can therefore use this method without
        // starting an activity from that thread.
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                Intent intent = new Intent(activity, AgreementUIActivity.class);
                // The action is the only thing that marks this launch. No extras are attached, so
                // the denied list is not passed to the new screen.
                intent.setAction(CheckPermission.CHECK_PERMISSION_ACTION);
                // Started from the given activity, so the new screen opens in that activity's
                // task. No result is requested.
                activity.startActivity(intent);
            }
        });
    }
    
    /**
     * Reports whether checked has saved its marker. A property that was never written gives false.
     */
    public boolean isChecked() {
        // TextUtils.equals treats null against a non-null string as unequal, so a missing
        // property, for example on a fresh install, yields false without a null check.
        boolean isChecked = TextUtils.equals(ActiveUserProperties.getProperty("check_permission_data"),
                "check_permission_checked");
        logger.d("[ActiveUserCheckPermission] isChecked: " + isChecked);
        return isChecked;
    }
    
    /**
     * Marks the permission check as done, so isChecked returns true from then on. The context is
     * needed only for storing the properties.
     */
    public void checked(Context context) {
        logger.d("[ActiveUserCheckPermission] checked");
        // The value is set before storeProperties is called, so the store call writes the new
        // marker. Reversing the two calls would save the old value.
        ActiveUserProperties.setProperty("check_permission_data", "check_permission_checked");
        ActiveUserProperties.storeProperties(context);
    }
    
    /**
     * Single-method callback type held by the listener field. The method takes no arguments, so an
     * implementation that needs permission state must read it from this singleton.
     */
    public interface OnActiveUserCheckPermissionListener {

        public void onActiveUserCheckPermissionListener();
    }
    
    // [index][lan]
    private static final String[][] PermissionNameCatalogArray = { { /*phone*/
      /*         EN*/ "make and manage phone calls",
      /*         KO*/ "\uc804\ud654 \uac78\uae30 \ubc0f \uad00\ub9ac",
      /*         FR*/ "Appels et gestion des appels",
      /*         DE*/ "Telefonanrufe zu t\u00e4tigen und zu verwalten",
      /*         JA*/ "\u96fb\u8a71\u3068\u7ba1\u7406",
      /*     ZH-CN*/ "\u62e8\u6253\u7535\u8bdd\u53ca\u7ba1\u7406",
      /*     ZH-TW*/ "\u64a5\u6253\u96fb\u8a71\u53ca\u7ba1\u7406",
      /*         RU*/ "\u043e\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u043b\u0435\u043d\u0438\u0435 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043d\u044b\u0445 \u0437\u0432\u043e\u043d\u043a\u043e\u0432 \u0438 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0438\u043c\u0438",
      /*         ES*/ "hacer y administrar llamadas telef\u00f3nicas",
      /*     PT-BR*/ "fazer e administrar chamadas telef\u00f4nicas",
      /*         IN*/ "melakukan dan mengelola panggilan telepon",
      /*         MS*/ "membuat dan mengurus panggilan telefon",
      /*         VI*/ "G\u1ecdi v\u00e0 qu\u1ea3n l\u00fd cu\u1ed9c g\u1ecdi",
      /*         TH*/ "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e41\u0e25\u0e30\u0e08\u0e31\u0e14\u0e01\u0e32\u0e23\u0e01\u0e32\u0e23\u0e42\u0e17\u0e23",
      /*         IT*/ "Impostazioni di chiamata",
      /*         TR*/ "Arama Ayarlar\u0131",
      /*         AR*/ "\u0625\u062c\u0631\u0627\u0621 \u0648\u0625\u062f\u0627\u0631\u0629 \u0627\u0644\u0645\u0643\u0627\u0644\u0645\u0627\u062a \u0627\u0644\u0647\u0627\u062a\u0641\u064a\u0629" },
    { /*storage*/
      /*   EN*/ "access photos, media, and files",
      /*   KO*/ "\uae30\uae30 \uc0ac\uc9c4, \ubbf8\ub514\uc5b4, \ud30c\uc77c \uc5d1\uc138\uc2a4",
      /*   FR*/ "Acc\u00e8s aux photos, m\u00e9dia et fichiers",
      /*   DE*/ "Zugriff auf Fotos, Medien und Dateien",
      /*   JA*/ "\u7aef\u672b\u4e0a\u306e\u5199\u771f\u3001\u30e1\u30c7\u30a3\u30a2\u3001\u30d5\u30a1\u30a4\u30eb\u3078\u306e\u30a2\u30af\u30bb\u30b9",
      /*   CN*/ "\u8bbe\u5907\u7167\u7247\u3001\u5a92\u4f53\u3001\u6587\u4ef6\u8bbf\u95ee",
      /*   TW*/ "\u8b80\u53d6\u7167\u7247\u3001\u5a92\u9ad4\u3001\u6a94\u6848",
      /*   RU*/ "\u0434\u043e\u0441\u0442\u0443\u043f \u043a \u0444\u043e\u0442\u043e, \u043c\u0443\u043b\u044c\u0442\u0438\u043c\u0435\u0434\u0438\u0430, \u0438 \u0444\u0430\u0439\u043b\u0430\u043c",
      /*   ES*/ "acceso a fotos, media y archivos",
      /* BRPT*/ "acessar fotos, m\u00eddia, e arquivos",
      /*   IN*/ "mengakses foto, media, dan file",
      /*   MS*/ "mengakses foto, media, dan fail",
      /*   VI*/ "truy c\u1eadp h\u00ecnh \u1ea3nh, media v\u00e0 c\u00e1c t\u1eadp tin",
      /*   TH*/ "\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 \u0e23\u0e39\u0e1b \u0e2a\u0e37\u0e48\u0e2d \u0e41\u0e25\u0e30\u0e44\u0e1f\u0e25\u0e4c\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23",
      /*   IT*/ "Accesso a foto, contenuti multimediali e file",
      /*   TR*/ "Foto\u011fraflar, Medya ve Dosya Eri\u015fimi",
      /*   AR*/ "\u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0627\u0644\u0635\u0648\u0631\u060c \u0648\u0633\u0627\u0626\u0644 \u0627\u0644\u0625\u0639\u0644\u0627\u0645\u060c \u0648\u0627\u0644\u0645\u0644\u0641\u0627\u062a" }
    };

    // [index][lan]
    private static final String[][] CheckPermissionWardCatalogArray = { { /*0*/
        /*EN*/"Request permission to access storage space and for device identification to play the game and save game data.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uacfc \uac8c\uc784 \uc815\ubcf4 \uc800\uc7a5\uc744 \uc704\ud574 \uc800\uc7a5\uacf5\uac04 \uc811\uadfc \ubc0f \uae30\uae30 \uc2dd\ubcc4\uc744 \uc704\ud55c \uad8c\ud55c\uc744 \uc694\uccad\ud569\ub2c8\ub2e4.",
        /*FR*/"Demande de permission d'acc\u00e9der \u00e0 l'espace de stockage et \u00e0 l'identification de l'appareil pour jouer et sauvegarder les donn\u00e9es de jeu.",
        /*DE*/"Erbitte Erlaubnis f\u00fcr Zugriff auf Ger\u00e4tespeicher und Ger\u00e4teidentifikation, um das Spiel ausf\u00fchren und speichern zu k\u00f6nnen.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u3068\u30b2\u30fc\u30e0\u60c5\u5831\u3092\u4fdd\u5b58\u3059\u308b\u305f\u3081\u306b\u30b9\u30c8\u30ec\u30fc\u30b8\u3078\u306e\u30a2\u30af\u30bb\u30b9\u304a\u3088\u3073\u6a5f\u5668\u8b58\u5225\u306e\u6a29\u9650\u3092\u8981\u8acb\u3057\u307e\u3059\u3002",
        /*CN*/"\u4e3a\u4fdd\u8bc1\u6e38\u620f\u7684\u6b63\u5e38\u8fd0\u884c\u53ca\u6e38\u620f\u4fe1\u606f\u7684\u6b63\u5e38\u5b58\u50a8\uff0c\u5c06\u8fdb\u884c\u8bbf\u95ee\u4fdd\u5b58\u7a7a\u95f4\u53ca\u8bc6\u522b\u8bbe\u5907\u7684\u6743\u9650\u7533\u8bf7\u3002",
        /*TW*/"\u70ba\u4e86\u904a\u6232\u9806\u5229\u904b\u884c\u548c\u6b63\u5e38\u5132\u5b58, \u5c07\u8981\u6c42\u53ef\u4f7f\u7528\u624b\u6a5f\u5132\u5b58\u7a7a\u9593\u548c\u8a2d\u5099\u8b58\u5225\u6b0a\u9650",
        /*RU*/"\u0417\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0434\u043e\u0441\u0442\u0443\u043f \u043a \u043f\u0430\u043c\u044f\u0442\u0438 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0438 \u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u0438 \u0432\u0438\u0434\u0430 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0441 \u0446\u0435\u043b\u044c\u044e \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b \u0438 \u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u0438\u0433\u0440\u044b.",
        /*ES*/"Solicitar permiso para accesar el espacio de almacenamiento y para la identificaci\u00f3n de aparato para jugar el juego y guardar los datos de juego.",
        /*BRPT*/"Solicite permiss\u00e3o para acessar o espa\u00e7o de armazenamento e para a identifica\u00e7\u00e3o do aparelho para jogar o jogo e salvar os dados de jogo.",
        /*IND*/"Meminta izin untuk mengakses ruang penyimpanan dan identifikasi perangkat untuk menjalankan game dan untuk menyimpan data game.",
        /*MY*/"Meminta kebenaran untuk mengakses ruang penyimpanan dan juga pengenalan peranti untuk memainkan permainan dan untuk menyimpan data permainan.",
        /*VI*/"Y\u00eau c\u1ea7u quy\u1ec1n truy c\u1eadp v\u00e0o \u1ed5 ch\u1ee9a d\u1eef li\u1ec7u v\u00e0 x\u00e1c nh\u1eadn th\u00f4ng tin thi\u1ebft b\u1ecb \u0111\u1ec3 ch\u1ea1y game v\u00e0 l\u01b0u tr\u1eef d\u1eef li\u1ec7u game.",
        /*TH*/"\u0e22\u0e37\u0e48\u0e19\u0e02\u0e2d\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e43\u0e0a\u0e49\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \u0e41\u0e25\u0e30\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e17\u0e35\u0e48\u0e43\u0e0a\u0e49\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e41\u0e25\u0e30\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"Richiesta per il permesso di accedere allo spazio di archiviazione e identificazione del dispositivo, per l'esecuzione del gioco e salvataggio dei dati.",
        /*TR*/"Oyun i\u015flemleri ve cihaz tan\u0131mlamas\u0131 i\u00e7in oyun deposuna eri\u015fim iznine ihtiya\u00e7 duymaktay\u0131z.",
        /*AR*/"\u0637\u0644\u0628 \u0625\u0630\u0646 \u0644\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u062a\u062e\u0632\u064a\u0646 \u0648\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629 \u0648\u062d\u0641\u0638 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0644\u0639\u0628\u0629." },
    { /*1*/
        /*EN*/"Please select \"Allow\" as it's required to access the storage space and for device identification to play the game.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uc744 \uc704\ud574 \uc800\uc7a5\uacf5\uac04 \uc811\uadfc\uacfc \uae30\uae30 \uc2dd\ubcc4 \uad8c\ud55c\uc740 \ud544\uc218\uc0ac\ud56d\uc774\ubbc0\ub85c \ud5c8\uc6a9\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.",
        /*FR*/"S\u00e9lectionne \"autoriser\" car il est n\u00e9cessaire d'acc\u00e9der \u00e0 l'espace de stockage et \u00e0 l'identification de l'appareil pour jouer.",
        /*DE*/"Bitte w\u00e4hle \u201eZulassen\", da zum Ausf\u00fchren des Spiels der Zugriff auf den Ger\u00e4tespeicher und die Ger\u00e4teidentifikation ben\u00f6tigt wird.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u306e\u305f\u3081\u306b\u30b9\u30c8\u30ec\u30fc\u30b8\u3078\u306e\u30a2\u30af\u30bb\u30b9\u3068\u6a5f\u5668\u8b58\u5225\u306e\u6a29\u9650\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u306e\u3067\"\u8a31\u53ef\"\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
        /*CN*/"\u4e3a\u6b63\u5e38\u8fd0\u884c\u6e38\u620f\uff0c\u8bbf\u95ee\u4fdd\u5b58\u7a7a\u95f4\u548c\u8bc6\u522b\u8bbe\u5907\u6743\u9650\u4e3a\u5fc5\u9009\u9009\u9879\uff0c\u8bf7\u9009\u62e9\u5141\u8bb8\u3002",
        /*TW*/"\u70ba\u4e86\u904a\u6232\u9806\u5229\u7684\u904b\u884c, \u8acb\u52d9\u5fc5\u52fe\u9078\"\u540c\u610f\"\u4ee5\u63a5\u53d7\u8a2d\u5099\u8b58\u5225\u53ca\u5132\u5b58\u65bc\u624b\u6a5f\u7a7a\u9593.",
        /*RU*/"\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \"\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c\" \u0434\u043b\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043f\u0430\u043c\u044f\u0442\u0438 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0438 \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b.",
        /*ES*/"Favor de seleccionar \"Permitir\" ya que es necesario para accesar el espacio de almacenamiento y para identificaci\u00f3n del aparato para jugar el juego.",
        /*BRPT*/"Por favor, selecione \"Permitir\" pois \u00e9 necess\u00e1rio o acesso ao espa\u00e7o de armazenamento para jogar o jogo.",
        /*IND*/"Harap pilih \"Izinkan\", karena diperlukan akses ke ruang penyimpanan dan identifikasi perangkat untuk menjalankan game.",
        /*MY*/"Sila pilih \"Benarkan\" memandangkan ia diperlukan bagi mengakses ruang penyimpanan dan juga untuk pengenalan peranti untuk memainkan permainan.",
        /*VI*/"Vui l\u00f2ng ch\u1ecdn \"Cho ph\u00e9p\" \u0111\u1ec3 truy c\u1eadp v\u00e0o \u1ed5 ch\u1ee9a d\u1eef li\u1ec7u v\u00e0 x\u00e1c nh\u1eadn th\u00f4ng tin thi\u1ebft b\u1ecb \u0111\u1ec3 ti\u1ebfn h\u00e0nh ch\u1ea1y game.",
        /*TH*/"\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01 \"\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\" \u0e0b\u0e36\u0e48\u0e07\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19\u0e15\u0e48\u0e2d\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21",
        /*IT*/"L'accesso allo spazio di archiviazione di gioco e identificazione del dispositivo \u00e8 necessario per poter giocare. Tocca \"Consenti\".",
        /*TR*/"Oyun deposuna eri\u015fim, oyun i\u015flemleri i\u00e7in gerekli oldu\u011fundan dolay\u0131 l\u00fctfen '\u0130zin ver' butonunu t\u0131kla.",
        /*AR*/"\u064a\u0631\u062c\u0649 \u0625\u062e\u062a\u064a\u0627\u0631 \"\u0642\u0628\u0648\u0644\" \u0643\u0645\u0627 \u0647\u0648 \u0645\u0637\u0644\u0648\u0628 \u0644\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u062a\u062e\u0632\u064a\u0646 \u0648\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629." },
    { /*2*/
        /*EN*/"Please give permission in the settings to run the game and try again.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uc744 \uc704\ud574 \uc124\uc815\uc5d0\uc11c \uad8c\ud55c \uc2b9\uc778\uc744 \ud558\uace0 \ub2e4\uc2dc \uc774\uc6a9\ud574\uc8fc\uc138\uc694.",
        /*FR*/"Donne la permission dans les param\u00e8tres pour lancer le jeu et recommence.",
        /*DE*/"Bitte w\u00e4hle \u201eZulassen\", da zum Ausf\u00fchren des Spiels der Zugriff auf den Ger\u00e4tespeicher ben\u00f6tigt wird.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u306e\u305f\u3081\u3001\u8a2d\u5b9a\u3067\u627f\u8a8d\u3092\u884c\u3063\u3066\u304b\u3089\u518d\u5ea6\u3054\u5229\u7528\u304f\u3060\u3055\u3044\u3002",
        /*CN*/"\u4e3a\u6b63\u5e38\u8fd0\u884c\u6e38\u620f\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u8fdb\u884c\u6743\u9650\u8bbe\u7f6e\u540e\u518d\u4f7f\u7528\u3002",
        /*TW*/"\u8acb\u5728\"\u8a2d\u5b9a\"\u958b\u555f\u6b0a\u9650\u4ee5\u4fbf\u904a\u6232\u9806\u5229\u9032\u884c.",
        /*RU*/"\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0434\u0430\u0439\u0442\u0435 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445, \u0447\u0442\u043e\u0431\u044b \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u044c \u0438\u0433\u0440\u044b, \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443.",
        /*ES*/"Favor de dar permiso en las configuraciones para correr el juego y volver a intentar de nuevo.",
        /*BRPT*/"Por favor, d\u00ea permiss\u00e3o nas configura\u00e7\u00f5es para rodar o jogo e tente novamente.",
        /*IND*/"Harap beri izin di pengaturan untuk menjalankan game dan coba lagi.",
        /*MY*/"Sila berikan kebenaran dalam tetapan untuk menjalankan permainan dan cuba semula.",
        /*VI*/"Vui l\u00f2ng c\u1ea5p quy\u1ec1n truy c\u1eadp \u1edf m\u1ee5c c\u00e0i \u0111\u1eb7t \u0111\u1ec3 ch\u1ea1y game v\u00e0 th\u1eed l\u1ea1i.",
        /*TH*/"\u0e01\u0e23\u0e38\u0e13\u0e32\u0e22\u0e37\u0e48\u0e19\u0e02\u0e2d\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e43\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e02\u0e49\u0e32\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e41\u0e25\u0e30\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07",
        /*IT*/"Per poter giocare, preghiamo di impostare il permesso, e di riprovare.",
        /*TR*/"\u0130zin ayarlar\u0131n\u0131 tamamlad\u0131ktan sonra l\u00fctfen oyunu tekrar ba\u015flat.",
        /*AR*/"\u064a\u0631\u062c\u0649 \u0625\u0639\u0637\u0627\u0621 \u0627\u0644\u0625\u0630\u0646 \u0641\u064a \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0644\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0644\u0639\u0628\u0629 \u0648\u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649." },
    { /*3*/
        /*EN*/"Request permission for device identification to play the game and save game data.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uacfc \uac8c\uc784 \uc815\ubcf4 \uc800\uc7a5\uc744 \uc704\ud574 \uae30\uae30 \uc2dd\ubcc4\uc744 \uc704\ud55c \uad8c\ud55c\uc744 \uc694\uccad\ud569\ub2c8\ub2e4.",
        /*FR*/"Demande de permission d'acc\u00e9der \u00e0 l'identification de l'appareil pour jouer et sauvegarder tes donn\u00e9es de jeu.",
        /*DE*/"Erbitte Erlaubnis zur Ger\u00e4teidentifikation, um das Spiel ausf\u00fchren und speichern zu k\u00f6nnen.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u3068\u30b2\u30fc\u30e0\u60c5\u5831\u3092\u4fdd\u5b58\u3059\u308b\u305f\u3081\u306b\u6a5f\u5668\u8b58\u5225\u306e\u6a29\u9650\u3092\u8981\u8acb\u3057\u307e\u3059\u3002",
        /*CN*/"\u4e3a\u4fdd\u8bc1\u6e38\u620f\u7684\u6b63\u5e38\u8fd0\u884c\u53ca\u6e38\u620f\u4fe1\u606f\u7684\u6b63\u5e38\u5b58\u50a8\uff0c\u5c06\u8fdb\u884c\u8bc6\u522b\u8bbe\u5907\u7684\u6743\u9650\u7533\u8bf7\u3002",
        /*TW*/"\u5c07\u8981\u6c42\u53ef\u4f7f\u7528\u79fb\u52d5\u8a2d\u5099\u8b58\u5225\u7684\u6b0a\u9650",
        /*RU*/"\u0417\u0430\u043f\u0440\u043e\u0441 \u0434\u043b\u044f \u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u0438 \u0432\u0438\u0434\u0430 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0441 \u0446\u0435\u043b\u044c\u044e \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b \u0438 \u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u0438\u0433\u0440\u044b.",
        /*ES*/"Solicitar permiso para la identificaci\u00f3n de aparato para jugar el juego y guardar el dato del juego.",
        /*BRPT*/"Solicite permiss\u00e3o para a identifica\u00e7\u00e3o do aparelho para jogar o jogo e salvar dados de jogo.",
        /*IND*/"Meminta izin identifikasi perangkat untuk menjalankan dan menyimpan data game.",
        /*MY*/"Meminta kebenaran untuk pengenalan peranti bagi memainkan permainan dan juga untuk menyimpan data permainan.",
        /*VI*/"Y\u00eau c\u1ea7u quy\u1ec1n x\u00e1c nh\u1eadn th\u00f4ng tin thi\u1ebft b\u1ecb \u0111\u1ec3 ch\u1ea1y game v\u00e0 l\u01b0u tr\u1eef d\u1eef li\u1ec7u game.",
        /*TH*/"\u0e22\u0e37\u0e48\u0e19\u0e02\u0e2d\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e43\u0e19\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c \u0e17\u0e35\u0e48\u0e43\u0e0a\u0e49\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e41\u0e25\u0e30\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"Richiesta per il permesso di accedere all'identificazione del dispositivo, per l'esecuzione del gioco e salvataggio dei dati.",
        /*TR*/"Oyun i\u015flemleri ve cihaz tan\u0131mlamas\u0131 i\u00e7in oyun deposuna eri\u015fim iznine ihtiya\u00e7 duymaktay\u0131z.",
        /*AR*/"\u0637\u0644\u0628 \u0625\u0630\u0646 \u0644\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629 \u0648\u062d\u0641\u0638 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0644\u0639\u0628\u0629." },
    { /*4*/
        /*EN*/"Some services may be unavailable because device identification has been restricted.",
        /*KO*/"\uae30\uae30 \uc2dd\ubcc4\uc774 \ubd88\uac00\ub2a5\ud558\uc5ec \uc11c\ube44\uc2a4 \uc774\uc6a9\uc5d0 \uc81c\ud55c\uc774 \uc788\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
        /*FR*/"Certains services peuvent \u00eatre indisponibles car l'identification de l'appareil n'est pas possible.",
        /*DE*/"Einige Funktionen sind m\u00f6glicherweise nicht verf\u00fcgbar, da keine Erlaubnis zur Ger\u00e4teidentifikation erteilt wurde.",
        /*JA*/"\u6a5f\u5668\u8b58\u5225\u304c\u4e0d\u53ef\u80fd\u306a\u305f\u3081\u30b5\u30fc\u30d3\u30b9\u5229\u7528\u306b\u5236\u9650\u304c\u751f\u3058\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002",
        /*CN*/"\u56e0\u65e0\u6cd5\u8bc6\u522b\u8bbe\u5907\uff0c\u53ef\u80fd\u4f1a\u88ab\u9650\u5236\u4f7f\u7528\u670d\u52a1\u3002",
        /*TW*/"\u82e5\u7121\u958b\u653e\u8a2d\u5099\u8b58\u5225\u6b0a\u9650, \u5c07\u5f71\u97ff\u90e8\u4efd\u670d\u52d9",
        /*RU*/"\u041d\u0435\u043a\u043e\u0442\u043e\u0440\u044b\u0435 \u0443\u0441\u043b\u0443\u0433\u0438 \u043c\u043e\u0433\u0443\u0442 \u0431\u044b\u0442\u044c \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u044b \u0432 \u0432\u0438\u0434\u0443 \u043e\u0441\u043e\u0431\u0435\u043d\u043d\u043e\u0441\u0442\u0435\u0439 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430.",
        /*ES*/"Algunos de los servicios no pueden estar disponibles porque la identificaci\u00f3n del aparato no est\u00e1 permitido.",
        /*BRPT*/"Alguns servi\u00e7os podem estar indispon\u00edveis porque a identifica\u00e7\u00e3o do jogo n\u00e3o foi permitido.",
        /*IND*/"Beberapa layanan mungkin tidak tersedia karena identifikasi perangkat tidak diizinkan.",
        /*MY*/"Sesetengah servis mungkin tidak tersedia kerana pengenalan peranti belum dibenarkan.",
        /*VI*/"M\u1ed9t s\u1ed1 d\u1ecbch v\u1ee5 s\u1ebd kh\u00f4ng th\u1ec3 s\u1eed d\u1ee5ng do ch\u01b0a \u0111\u01b0\u1ee3c ph\u00e9p x\u00e1c nh\u1eadn th\u00f4ng tin thi\u1ebft b\u1ecb.",
        /*TH*/"\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e1a\u0e32\u0e07\u0e2a\u0e48\u0e27\u0e19\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49 \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e22\u0e31\u0e07\u0e21\u0e34\u0e44\u0e14\u0e49\u0e21\u0e35\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"Alcuni servizi potrebbero non essere disponibili a causa dell'impossibilit\u00e0 di identificare il dispositivo.",
        /*TR*/"Cihaz tan\u0131mlamas\u0131 yetersizli\u011finden dolay\u0131 baz\u0131 hizmetler mevcut olmayabilir.",
        /*AR*/"\u0642\u062f \u062a\u0643\u0648\u0646 \u0628\u0639\u0636 \u0627\u0644\u062e\u062f\u0645\u0627\u062a \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 \u0628\u0633\u0628\u0628 \u062a\u062d\u062f\u064a\u062f \u0647\u0648\u064a\u0629 \u0627\u0644\u062c\u0647\u0627\u0632." },
    { /*5*/
        /* EN*/"Please give permission in the settings.",
        /* KO*/"\uc124\uc815\uc5d0\uc11c \uad8c\ud55c \uc2b9\uc778\uc744 \ud574\uc8fc\uc138\uc694.",
        /* FR*/"Donne la permission dans les param\u00e8tres.",
        /* DE*/"Bitte erteile die Erlaubnis in den Einstellungen.",
        /* JA*/"\u8a2d\u5b9a\u3067\u6a29\u9650\u627f\u8a8d\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002",
        /*CN*/ "\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u8fdb\u884c\u6743\u9650\u5141\u8bb8\u3002",
        /*TW*/ "\u8acb\u5728\"\u8a2d\u5b9a\"\u958b\u555f\u6b0a\u9650",
        /*RU*/"\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0434\u0430\u0439\u0442\u0435 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445.",
        /*ES*/"Favor de dar permiso en las configuraciones.",
        /*BRPT*/"Por favor, d\u00ea permiss\u00e3o nas configura\u00e7\u00f5es.",
        /*IND*/"Harap beri izin di pengaturan.",
        /*MY*/"Sila berikan kebenaran dalam tetapan.",
        /*VI*/"Vui l\u00f2ng c\u1ea5p quy\u1ec1n \u1edf m\u1ee5c c\u00e0i \u0111\u1eb7t.",
        /*TH*/"\u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e40\u0e02\u0e49\u0e32\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e43\u0e19 \u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32",
        /*IT*/"Preghiamo di dare il permesso nelle impostazioni.",
        /*TR*/"L\u00fctfen onay ayarlar\u0131n\u0131 tamamla.",
        /*AR*/"\u064a\u0631\u062c\u0649 \u0625\u0639\u0637\u0627\u0621 \u0627\u0644\u0625\u0630\u0646 \u0641\u064a \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a." },
    { /*6*/
        /*EN*/"Request permission to access storage space to play the game and to save game data.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uacfc \uac8c\uc784 \uc815\ubcf4 \uc800\uc7a5\uc744 \uc704\ud574 \uc800\uc7a5\uacf5\uac04 \uc811\uadfc\uc744 \uc704\ud55c \uad8c\ud55c\uc744 \uc694\uccad\ud569\ub2c8\ub2e4.",
        /*FR*/"Demande de permission d'acc\u00e9der \u00e0 l'espace de stockage pour jouer au jeu et sauvegarder les donn\u00e9es de jeu.",
        /*DE*/"Erbitte Erlaubnis f\u00fcr Zugriff auf den Ger\u00e4tespeicher, um das Spiel ausf\u00fchren und speichern zu k\u00f6nnen.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u3068\u30b2\u30fc\u30e0\u60c5\u5831\u3092\u4fdd\u5b58\u3059\u308b\u305f\u3081\u306b\u30b9\u30c8\u30ec\u30fc\u30b8\u3078\u306e\u30a2\u30af\u30bb\u30b9\u3092\u8a31\u53ef\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
        /*CN*/"\u4e3a\u4fdd\u8bc1\u6e38\u620f\u7684\u6b63\u5e38\u8fd0\u884c\u53ca\u6e38\u620f\u4fe1\u606f\u7684\u6b63\u5e38\u5b58\u50a8\uff0c\u5c06\u8fdb\u884c\u8bbf\u95ee\u4fdd\u5b58\u7a7a\u95f4\u7684\u6743\u9650\u7533\u8bf7\u3002",
        /*TW*/"\u5c07\u8981\u6c42\u53ef\u4f7f\u7528\u5132\u5b58\u7a7a\u9593\u7684\u6b0a\u9650",
        /*RU*/"\u0417\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0434\u043e\u0441\u0442\u0443\u043f \u043a \u043f\u0430\u043c\u044f\u0442\u0438 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0441 \u0446\u0435\u043b\u044c\u044e \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b \u0438 \u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u0438\u0433\u0440\u044b.",
        /*ES*/"Solicitar permiso para accesar el espacio de almacenamiento para jugar el juego y guardar el dato del juego.",
        /*BRPT*/"Solicite permiss\u00e3o para acessar o espa\u00e7o de armazenamento para jogar o jogo e salvar os dados de jogo.",
        /*IND*/"Meminta izin untuk mengakses ruang penyimpanan untuk menjalankan dan menyimpan data game.",
        /*MY*/"Meminta kebenaran untuk mengakses ruang penyimpanan untuk memainkan permainan dan juga untuk menyimpan data permainan.",
        /*VI*/"Y\u00eau c\u1ea7u quy\u1ec1n truy c\u1eadp v\u00e0o \u1ed5 ch\u1ee9a d\u1eef li\u1ec7u \u0111\u1ec3 ch\u1ea1y game v\u00e0 l\u01b0u tr\u1eef d\u1eef li\u1ec7u game.",
        /*TH*/"\u0e22\u0e37\u0e48\u0e19\u0e02\u0e2d\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e43\u0e0a\u0e49\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e41\u0e25\u0e30\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"Richiesta per il permesso di accedere allo spazio di archiviazione, per l'esecuzione del gioco e salvataggio dei dati.",
        /*TR*/"Oyun i\u015flemleri ve cihaz tan\u0131mlamas\u0131 i\u00e7in oyun deposuna eri\u015fim iznine ihtiya\u00e7 duymaktay\u0131z.",
        /*AR*/"\u0637\u0644\u0628 \u0625\u0630\u0646 \u0644\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u062a\u062e\u0632\u064a\u0646 \u0644\u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629 \u0648\u062d\u0641\u0638 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0644\u0639\u0628\u0629." },
    { /*7*/
        /*EN*/"Settings",
        /*KO*/"\uc124\uc815",
        /*FR*/"Param\u00e8tres",
        /*DE*/"Einstellungen",
        /*JA*/"\u8a2d\u5b9a",
        /*CN*/"\u8bbe\u7f6e",
        /*TW*/"\u8a2d\u7f6e",
        /*RU*/"\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
        /*ES*/"Configuraciones",
        /*BRPT*/"Configura\u00e7\u00e3o",
        /*IND*/"Pengaturan",
        /*MY*/"Tetapan",
        /*VI*/"C\u00e0i \u0110\u1eb7t",
        /*TH*/"\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32",
        /*IT*/"Impostazioni",
        /*TR*/"Ayarlar",
        /*AR*/"\u0625\u0639\u062f\u0627\u062f\u0627\u062a" },
    { /*8*/
        /*EN*/"OK",
        /*KO*/"\ud655\uc778",
        /*FR*/"OK",
        /*DE*/"OK",
        /*JA*/"OK",
        /*CN*/"\u786e\u8ba4",
        /*TW*/"\u78ba\u8a8d",
        /*RU*/"OK",
        /*ES*/"OK",
        /*BRPT*/"OK",
        /*IND*/"OK",
        /*MY*/"OK",
        /*VI*/"OK",
        /*TH*/"OK",
        /*IT*/"Consenti",
        /*TR*/"\u0130zin ver",
        /*AR*/"\u0645\u0648\u0627\u0641\u0642" },
    { /*9*/
        /*EN*/"Request Permission",
        /*KO*/"\uad8c\ud55c \uc694\uccad",
        /*FR*/"Demande de permission",
        /*DE*/"Erlaubnis anfragen",
        /*JA*/"\u8981\u8acb\u8a31\u53ef",
        /*CN*/"\u6743\u9650\u7533\u8bf7",
        /*TW*/"\u6b0a\u9650\u7533\u8acb",
        /*RU*/"\u0417\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435",
        /*ES*/"Solicitar Permiso",
        /*BRPT*/"Solicitar Permiss\u00e3o",
        /*IND*/"Meminta Izin",
        /*MY*/"Meminta Kebenaran",
        /*VI*/"Y\u00eau C\u1ea7u C\u1ea5p Quy\u1ec1n",
        /*TH*/"\u0e22\u0e37\u0e48\u0e19\u0e02\u0e2d\u0e2d\u0e19\u0e38\u0e38\u0e0d\u0e32\u0e15",
        /*IT*/"Richiesta di permesso",
        /*TR*/"\u0130zin talebi",
        /*AR*/"\u0637\u0644\u0628 \u0625\u0630\u0646" },
    { /*10*/
        /*EN*/"Please select \"Allow\" as it is required for device identification to play the game.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uc744 \uc704\ud574 \uae30\uae30 \uc2dd\ubcc4 \uad8c\ud55c\uc740 \ud544\uc218\uc0ac\ud56d\uc774\ubbc0\ub85c \ud5c8\uc6a9\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.",
        /*FR*/"S\u00e9lectionne \"autoriser\" car il est n\u00e9cessaire d'acc\u00e9der \u00e0 l'identification de l'appareil pour jouer.",
        /*DE*/"Bitte w\u00e4hle \u201eZulassen\", da zum Ausf\u00fchren des Spiels der Zugriff auf die Ger\u00e4teidentifikation ben\u00f6tigt wird.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u306e\u305f\u3081\u306b\u6a5f\u5668\u8b58\u5225\u306e\u6a29\u9650\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u306e\u3067\"\u8a31\u53ef\"\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
        /*CN*/"\u4e3a\u6b63\u5e38\u8fd0\u884c\u6e38\u620f\uff0c\u8bc6\u522b\u8bbe\u5907\u6743\u9650\u4e3a\u5fc5\u9009\u9009\u9879\uff0c\u8bf7\u9009\u62e9\u5141\u8bb8\u3002",
        /*TW*/"\u70ba\u6b63\u5e38\u904b\u884c\u904a\u6232\uff0c\u8a2d\u5099\u8b58\u5225\u6b0a\u9650\u70ba\u5fc5\u9078\u9078\u9805\uff0c\u8acb\u9078\u64c7\u540c\u610f\u3002",
        /*RU*/"\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \"\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c\" \u0441 \u0446\u0435\u043b\u044c\u044e \u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u0438 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0434\u043b\u044f \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b. ",
        /*ES*/"Favor de seleccionar \"Permitir\" ya que es necesario para la identificaci\u00f3n del aparato para jugar el juego.",
        /*BRPT*/"Por favor, selecione \"Permitir\" pois \u00e9 necess\u00e1ria a identifica\u00e7\u00e3o do aparelho para jogar o jogo.",
        /*IND*/"Harap pilih \"Izinkan\", karena diperlukan identifikasi perangkat untuk menjalankan game.",
        /*MY*/"Sila pilih \"Benarkan\" memandangkan ia diperlukan bagi pengenalan peranti untuk memainkan permainan.",
        /*VI*/"Vui l\u00f2ng ch\u1ecdn \"Cho ph\u00e9p\" \u0111\u1ec3 x\u00e1c nh\u1eadn th\u00f4ng tin thi\u1ebft b\u1ecb tr\u01b0\u1edbc khi ch\u1ea1y game.",
        /*TH*/"\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\"\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\" \u0e0b\u0e36\u0e48\u0e07\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19\u0e15\u0e48\u0e2d\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19 \u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"L'identificazione del dispositivo \u00e8 necessaria per poter giocare. Tocca \"Consenti\".",
        /*TR*/"Oyun deposuna eri\u015fim, oyun i\u015flemleri i\u00e7in gereklidir. L\u00fctfen '\u0130zin ver' butonunu t\u0131kla.",
        /*AR*/"\u064a\u0631\u062c\u0649 \u0625\u062e\u062a\u064a\u0627\u0631 \"\u0642\u0628\u0648\u0644\" \u0643\u0645\u0627 \u0647\u0648 \u0645\u0637\u0644\u0648\u0628 \u0644\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629." },
    { /*11*/
        /*EN*/"Please select \"Allow\" as it's required to access the storage space to play the game.",
        /*KO*/"\uac8c\uc784 \uc2e4\ud589\uc744 \uc704\ud574 \uc800\uc7a5\uacf5\uac04 \uc811\uadfc \uad8c\ud55c\uc740 \ud544\uc218\uc0ac\ud56d\uc774\ubbc0\ub85c \ud5c8\uc6a9\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.",
        /*FR*/"S\u00e9lectionne \"autoriser\" car il est n\u00e9cessaire d'acc\u00e9der \u00e0 l'espace de stockage pour jouer.",
        /*DE*/"Bitte w\u00e4hle \u201eZulassen\", da zum Ausf\u00fchren des Spiels der Zugriff auf den Ger\u00e4tespeicher ben\u00f6tigt wird.",
        /*JA*/"\u30b2\u30fc\u30e0\u5b9f\u884c\u306e\u305f\u3081\u306b\u30b9\u30c8\u30ec\u30fc\u30b8\u3078\u306e\u30a2\u30af\u30bb\u30b9\u6a29\u9650\u306f\u5fc5\u9808\u3068\u306a\u308a\u307e\u3059\u306e\u3067\"\u8a31\u53ef\"\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
        /*CN*/"\u4e3a\u6b63\u5e38\u8fd0\u884c\u6e38\u620f\uff0c\u8bbf\u95ee\u4fdd\u5b58\u7a7a\u95f4\u4e3a\u5fc5\u9009\u9009\u9879\uff0c\u8bf7\u9009\u62e9\u5141\u8bb8\u3002",
        /*TW*/"\u70ba\u4e86\u904a\u6232\u9806\u5229\u7684\u904b\u884c, \u8acb\u9078\u64c7\"\u540c\u610f\"\u4ee5\u63a5\u53d7\u904a\u6232\u5132\u5b58\u65bc\u624b\u6a5f\u7a7a\u9593.",
        /*RU*/"\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \"\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c\", \u0442\u0430\u043a \u043a\u0430\u043a \u044d\u0442\u043e \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0434\u043b\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043f\u0430\u043c\u044f\u0442\u0438 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0438 \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b.",
        /*ES*/"Por favor, selecione \"Permitir\" j\u00e1 que \u00e9 requerido o acesso ao espa\u00e7o de armazenamento para jogar o jogo.",
        /*BRPT*/"Por favor, selecione \"Permitir\" pois \u00e9 necess\u00e1rio o acesso ao espa\u00e7o de armazenamento para jogar o jogo.",
        /*IND*/"Harap pilih \"Izinkan\", karena diperlukan akses ke ruang penyimpanan untuk menjalankan game.",
        /*MY*/"Sila pilih \"Benarkan\" memandangkan ia diperlukan untuk mengakses ruang penyimpanan untuk memainkan permainan.",
        /*VI*/"Vui l\u00f2ng ch\u1ecdn \"Cho ph\u00e9p\" \u0111\u1ec3 truy c\u1eadp v\u00e0o \u1ed5 ch\u1ee9a d\u1eef li\u1ec7u \u0111\u1ec3 ti\u1ebfn h\u00e0nh ch\u1ea1y game.",
        /*TH*/"\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01 \"\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\" \u0e0b\u0e36\u0e48\u0e07\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"L'accesso allo spazio di archiviazione di gioco \u00e8 necessario per poter giocare. Tocca \"Consenti\".",
        /*TR*/"Oyun deposuna eri\u015fim, oyun i\u015flemleri i\u00e7in gerekli oldu\u011fundan dolay\u0131 l\u00fctfen '\u0130zin ver' butonunu t\u0131kla.",
        /*AR*/"\u064a\u0631\u062c\u0649 \u0625\u062e\u062a\u064a\u0627\u0631 \"\u0642\u0628\u0648\u0644\" \u0643\u0645\u0627 \u0647\u0648 \u0645\u0637\u0644\u0648\u0628 \u0644\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u062a\u062e\u0632\u064a\u0646 \u0644\u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629." },
    { /*12*/
        /*EN*/"Device identification is required to participate in events and collect rewards.",
        /*KO*/"\uac8c\uc784 \ub0b4 \uc774\ubca4\ud2b8 \uc9c4\ud589 \ubc0f \ubcf4\uc0c1\uc744 \uc704\ud574 \ub2e8\ub9d0\uae30\ub97c \uc2dd\ubcc4\ud560 \uc218 \uc788\ub294 \uad8c\ud55c\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.",
        /*FR*/"L'identification de l'appareil est n\u00e9cessaire pour participer aux \u00e9v\u00e8nements et r\u00e9cup\u00e9rer les r\u00e9compenses.",
        /*DE*/"Die Ger\u00e4teidentifikation wird ben\u00f6tigt, um an Events teilnehmen und Belohnungen erhalten zu k\u00f6nnen.",
        /*JA*/"\u30b2\u30fc\u30e0\u5185\u306e\u30a4\u30d9\u30f3\u30c8\u304a\u3088\u3073\u5831\u916c\u652f\u7d66\u306e\u305f\u3081\u306b\u7aef\u672b\u3092\u8b58\u5225\u3059\u308b\u6a29\u9650\u304c\u5fc5\u8981\u3067\u3059\u3002",
        /*CN*/"\u4e3a\u8fdb\u4e00\u6b65\u786e\u4fdd\u6e38\u620f\u5185\u6d3b\u52a8\u7684\u6b63\u5e38\u8fdb\u884c\u53ca\u5956\u52b1\u53d1\u653e\uff0c\u9700\u8981\u6709\u53ef\u8bc6\u522b\u8bbe\u5907\u7684\u8bbf\u95ee\u6743\u9650\u3002",
        /*TW*/"\u70ba\u9032\u4e00\u6b65\u78ba\u4fdd\u904a\u6232\u5167\u6d3b\u52d5\u7684\u6b63\u5e38\u9032\u884c\u53ca\u734e\u52f5\u767c\u653e\uff0c\u9700\u8981\u6709\u53ef\u8b58\u5225\u8a2d\u5099\u7684\u8b80\u53d6\u6b0a\u9650\u3002",
        /*RU*/"\u0414\u043b\u044f \u0430\u043a\u0446\u0438\u0439 \u0438 \u043d\u0430\u0433\u0440\u0430\u0434 \u0432 \u0438\u0433\u0440\u0435 \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430.",
        /*ES*/"La identificaci\u00f3n de aparato es necesario para participar en los eventos y colectar las recompensas.",
        /*BRPT*/"Identifica\u00e7\u00e3o do aparelho \u00e9 requerido para participar nos eventos e coletar recompensas.",
        /*IND*/"Identifikasi perangkat diperlukan untuk partisipasi event dan penerimaan hadiah.",
        /*MY*/"Pengenalan peranti diperlukan untuk menyertai acara dan menuntut ganjaran.",
        /*VI*/"C\u00e2\u0300n xa\u0301c nh\u00e2\u0323n th\u00f4ng tin thi\u00ea\u0301t bi\u0323 \u0111\u00ea\u0309 co\u0301 th\u00ea\u0309 tham gia s\u01b0\u0323 ki\u00ea\u0323n va\u0300 nh\u00e2\u0323n th\u01b0\u01a1\u0309ng.",
        /*TH*/"\u0e1c\u0e39\u0e49\u0e40\u0e25\u0e48\u0e19\u0e08\u0e30\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e33\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c \u0e43\u0e19\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30\u0e40\u0e02\u0e49\u0e32\u0e23\u0e48\u0e27\u0e21\u0e01\u0e34\u0e08\u0e01\u0e23\u0e23\u0e21\u0e41\u0e25\u0e30\u0e23\u0e31\u0e1a\u0e23\u0e32\u0e07\u0e27\u0e31\u0e25",
        /*IT*/"L'identificazione del dispositivo \u00e8 necessaria per partecipare agli eventi e raccogliere i premi.",
        /*TR*/"Oyun i\u00e7i etkinlik ve \u00f6d\u00fcller i\u00e7in cihaz tan\u0131m\u0131na eri\u015fim izni vermelisin.",
        /*AR*/"\u0645\u0637\u0644\u0648\u0628 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0641\u064a \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u0648\u062c\u0645\u0639 \u0627\u0644\u0645\u0643\u0627\u0641\u0622\u062a." },
    { /*13*/
        /*EN*/"You can still play the game without device identification.",
        /*KO*/"\uc774 \uad8c\ud55c\uc774 \uc5c6\ub354\ub77c\ub3c4 \uac8c\uc784\uc758 \uc815\uc0c1\uc801\uc778 \uc774\uc6a9\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.",
        /*FR*/"Tu peux quand m\u00eame jouer sans identifier l'appareil.",
        /*DE*/"Das Spiel ist auch ohne Ger\u00e4teidentifikation spielbar.",
        /*JA*/"\u3053\u306e\u6a29\u9650\u304c\u306a\u304f\u3066\u3082\u30b2\u30fc\u30e0\u306f\u3054\u5229\u7528\u3067\u304d\u307e\u3059\u3002",
        /*CN*/"\u5373\u4f7f\u6ca1\u6709\u8be5\u6743\u9650\uff0c\u4e5f\u53ef\u6b63\u5e38\u8fdb\u884c\u6e38\u620f\u3002",
        /*TW*/"\u5373\u4f7f\u6c92\u6709\u8a72\u6b0a\u9650\uff0c\u4e5f\u53ef\u6b63\u5e38\u9032\u884c\u904a\u6232\u3002",
        /*RU*/"\u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0438\u0433\u0440\u0430\u0442\u044c \u0431\u0435\u0437 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430.",
        /*ES*/"Todav\u00eda puedes jugar el juego sin hacer una identificaci\u00f3n de aparato.",
        /*BRPT*/"Voc\u00ea ainda pode jogar o jogo sem a identifica\u00e7\u00e3o do aparelho.",
        /*IND*/"Kamu tetap dapat bermain walaupun tanpa identifikasi perangkat.",
        /*MY*/"Anda masih boleh memainkan permainan ini tanpa pengenalan peranti.",
        /*VI*/"Ba\u0323n v\u00e2\u0303n co\u0301 th\u00ea\u0309 ti\u00ea\u0301p tu\u0323c ch\u01a1i du\u0300 kh\u00f4ng xa\u0301c nh\u00e2\u0323n th\u00f4ng tin thi\u00ea\u0301t bi\u0323.",
        /*TH*/"\u0e1c\u0e39\u0e49\u0e40\u0e25\u0e48\u0e19\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e44\u0e14\u0e49 \u0e41\u0e21\u0e49\u0e21\u0e34\u0e44\u0e14\u0e49\u0e17\u0e33\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e2a\u0e4c",
        /*IT*/"Puoi giocare anche senza aver selezionato questo permesso.",
        /*TR*/"Oyunu oynamak i\u00e7in izin verme ko\u015fulu yoktur.",
        /*AR*/"\u0644\u0627 \u064a\u0632\u0627\u0644 \u0628\u0625\u0645\u0643\u0627\u0646\u0643 \u0644\u0639\u0628 \u0627\u0644\u0644\u0639\u0628\u0629 \u062f\u0648\u0646 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632." },
    { /*14*/
        /*EN*/"The game data can be saved on the SD memory card. External storage access required.",
        /*KO*/"\uac8c\uc784 \ub370\uc774\ud130\ub97c SD \uba54\ubaa8\ub9ac \uce74\ub4dc\uc5d0 \uc800\uc7a5\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \uc774\ub97c \uc704\ud574\uc11c\ub294 \uc678\ubd80 \uc800\uc7a5\uc18c \uad8c\ud55c\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.",
        /*FR*/"Les donn\u00e9es de jeu peuvent \u00eatre sauvegard\u00e9es sur une carte m\u00e9moire SD. L'acc\u00e8s au stockage externe est requis.",
        /*DE*/"Die Spieldaten k\u00f6nnen auf der SD-Speicherkarte gespeichert werden. Zugriff auf externen Speicher ben\u00f6tigt.",
        /*JA*/"\u30b2\u30fc\u30e0\u30c7\u30fc\u30bf\u3092SD\u30e1\u30e2\u30ea\u30fc\u30ab\u30fc\u30c9\u306b\u4fdd\u5b58\u3067\u304d\u307e\u3059\u3002\u3053\u306e\u305f\u3081\u306b\u306f\u5916\u90e8\u30b9\u30c8\u30ec\u30fc\u30b8\u306e\u6a29\u9650\u304c\u5fc5\u8981\u3067\u3059\u3002",
        /*CN*/"\u53ef\u5c06\u6e38\u620f\u6570\u636e\u4fdd\u5b58\u81f3SD\u5b58\u50a8\u5361\u3002\u4e3a\u6b64\uff0c\u9700\u8981\u6709\u8bbf\u95ee\u5916\u90e8\u5b58\u50a8\u7a7a\u95f4\u7684\u6743\u9650\u3002",
        /*TW*/"\u53ef\u5c07\u904a\u6232\u6578\u64da\u4fdd\u5b58\u81f3SD\u5b58\u5132\u5361\u3002\u70ba\u6b64\uff0c\u9700\u8981\u6709\u8b80\u53d6\u5916\u90e8\u5b58\u5132\u7a7a\u9593\u7684\u6b0a\u9650\u3002",
        /*RU*/"\u0414\u0430\u043d\u043d\u044b\u0435 \u0438\u0433\u0440\u044b \u043c\u043e\u0433\u0443\u0442 \u0431\u044b\u0442\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u044b \u043d\u0430 SD-\u043a\u0430\u0440\u0442\u0435 \u043f\u0430\u043c\u044f\u0442\u0438. \u041d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c \u0434\u043e\u0441\u0442\u0443\u043f \u043a \u0432\u043d\u0435\u0448\u043d\u0435\u043c\u0443 \u0434\u0438\u0441\u043a\u0443.",
        /*ES*/"El dato del juego ha sido guardado en la memoria SD. Se requiere acceso al almacenamiento externo.",
        /*BRPT*/"Os dados de jogo podem ser salvos em um cart\u00e3o de mem\u00f3ria SD. Acesso ao armazenamento externo requerido.",
        /*IND*/"Akses ruang penyimpanan eksternal diperlukan untuk penyimpanan data game di kartu memori SD.",
        /*MY*/"Data permainan boleh disimpan pada kad memori SD. Akses ruang penyimpanan luaran diperlukan.",
        /*VI*/"D\u01b0\u0303 li\u00ea\u0323u tro\u0300 ch\u01a1i co\u0301 th\u00ea\u0309 \u0111\u01b0\u01a1\u0323c l\u01b0u \u01a1\u0309 the\u0309 nh\u01a1\u0301 SD. Y\u00eau c\u00e2\u0300u truy c\u00e2\u0323p b\u00f4\u0323 nh\u01a1\u0301 ngoa\u0300i.",
        /*TH*/"\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e01\u0e32\u0e23\u0e40\u0e01\u0e47\u0e1a\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e25\u0e07\u0e1a\u0e19 \u0e2b\u0e19\u0e48\u0e27\u0e22\u0e04\u0e27\u0e32\u0e21\u0e08\u0e33 SD \u0e01\u0e32\u0e23\u0e4c\u0e14\u0e44\u0e14\u0e49 \u0e42\u0e14\u0e22\u0e15\u0e49\u0e2d\u0e07\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15 \u0e43\u0e19\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e2b\u0e19\u0e48\u0e27\u0e22\u0e04\u0e27\u0e32\u0e21\u0e08\u0e33\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21\u0e02\u0e2d\u0e07\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c",
        /*IT*/"Puoi salvare i dati di gioco su una scheda SD. \u00c8 richiesto il tuo permesso di accesso alla memoria esterna.",
        /*TR*/"Oyun verilerini SD bellek kart\u0131na kaydedebilirsin. Harici depolama eri\u015fimi i\u00e7in izin vermelisin.",
        /*AR*/"\u064a\u0645\u0643\u0646 \u062d\u0641\u0638 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0644\u0639\u0628\u0629 \u0639\u0644\u0649 \u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 SD. \u064a\u062a\u0637\u0644\u0628 \u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0627\u0644\u0633\u0639\u0629 \u0627\u0644\u062a\u062e\u0632\u064a\u0646\u064a\u0629 \u0627\u0644\u062e\u0627\u0631\u062c\u064a\u0629." },
    { /*15*/
        /*EN*/"SKIP",
        /*KO*/"SKIP",
        /*FR*/"PASSER",
        /*DE*/"\u00dcberspringen",
        /*JA*/"SKIP",
        /*CN*/"\u8df3\u8fc7",
        /*TW*/"SKIP",
        /*RU*/"\u041f\u0440\u043e\u043f\u0443\u0441\u0442\u0438\u0442\u044c",
        /*ES*/"SALTAR ",
        /*BRPT*/"PULAR",
        /*IND*/"Lewati",
        /*MY*/"LANGKAU",
        /*VI*/"BO\u0309 QUA",
        /*TH*/"\u0e02\u0e49\u0e32\u0e21",
        /*IT*/"SALTA",
        /*TR*/"GE\u00c7",
        /*AR*/"\u062a\u062e\u0637\u0649" },
    { /*16*/
        /*EN*/"Device identification is required to participate in events and collect rewards.",
        /*KO*/"\uac8c\uc784 \ub0b4 \uc774\ubca4\ud2b8 \uc9c4\ud589 \ubc0f \ubcf4\uc0c1\uc744 \uc704\ud574 \ub2e8\ub9d0\uae30\ub97c \uc2dd\ubcc4\ud560 \uc218 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4.",
        /*FR*/"L'identification de l'appareil est n\u00e9cessaire pour participer aux \u00e9v\u00e8nements et r\u00e9cup\u00e9rer les r\u00e9compenses.",
        /*DE*/"Identifikation des Ger\u00e4tes ist notwendig, um bei Events teilnehmen und Belohnungen einsammeln zu k\u00f6nnen.",
        /*JA*/"\u7aef\u672b\u306e\u8b58\u5225\u306f\u30b2\u30fc\u30e0\u5185\u306e\u30a4\u30d9\u30f3\u30c8\u9032\u884c\u304a\u3088\u3073\u5831\u916c\u306e\u305f\u3081\u306b\u5fc5\u8981\u3067\u3059\u3002",
        /*CN*/"\u4e3a\u4fdd\u8bc1\u6e38\u620f\u5185\u6d3b\u52a8\u7684\u6b63\u5e38\u8fdb\u884c\u53ca\u5956\u52b1\u53d1\u653e\uff0c\u9700\u8981\u80fd\u591f\u8bc6\u522b\u7684\u8bbe\u5907\u3002",
        /*TW*/"\u70ba\u78ba\u4fdd\u904a\u6232\u5167\u6d3b\u52d5\u7684\u6b63\u5e38\u9032\u884c\u53ca\u734e\u52f5\u767c\u653e\uff0c\u9700\u8981\u80fd\u5920\u8fa8\u8b58\u7684\u8a2d\u5099\u3002",
        /*RU*/"\u0414\u043b\u044f \u0430\u043a\u0446\u0438\u0439 \u0438 \u043d\u0430\u0433\u0440\u0430\u0434 \u0432 \u0438\u0433\u0440\u0435 \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430.",
        /*ES*/"Identificaci\u00f3n del aparato es requerido para participar en los eventos y colectar las recompensas.",
        /*BRPT*/"A identifica\u00e7\u00e3o do aparelho \u00e9 requerido para participar nos eventos e coletar recompensas.",
        /*IND*/"Identifikasi perangkat diperlukan untuk partisipasi event dan penerimaan hadiah.",
        /*MY*/"Pengenalan peranti diperlukan untuk menyertai dalam acara dan menuntut ganjaran.",
        /*VI*/"ID thi\u1ebft b\u1ecb c\u1ea7n \u0111\u01b0\u1ee3c x\u00e1c th\u1ef1c \u0111\u1ec3 c\u00f3 th\u1ec3 tham gia event v\u00e0 nh\u1eadn ph\u1ea7n th\u01b0\u1edfng.",
        /*TH*/"\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e1b\u0e47\u0e19\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19 \u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e23\u0e48\u0e27\u0e21\u0e01\u0e34\u0e08\u0e01\u0e23\u0e23\u0e21\u0e41\u0e25\u0e30\u0e23\u0e31\u0e1a\u0e23\u0e32\u0e07\u0e27\u0e31\u0e25",
        /*IT*/"L'identificazione del dispositivo \u00e8 necessaria per partecipare agli eventi e raccogliere i premi.",
        /*TR*/"Oyun i\u00e7i etkinlikler ve \u00f6d\u00fcller i\u00e7in cihaz tan\u0131mlamas\u0131na izin vermelisin.",
        /*AR*/"\u0645\u0637\u0644\u0648\u0628 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0641\u064a \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u0648\u062c\u0645\u0639 \u0627\u0644\u0645\u0643\u0627\u0641\u0622\u062a." },
    { /*17*/
        /*EN*/"The authority to identify devices is included in the authority to [" + PermissionNameCatalogArray[0][0] + "]. (Game still available w/o authority)",
        /*KO*/"[" + PermissionNameCatalogArray[0][1] + "] \uad8c\ud55c\uc5d0 \ub2e8\ub9d0\uae30\ub97c \uc2dd\ubcc4\ud560 \uc218 \uc788\ub294 \uad8c\ud55c\uc774 \ud3ec\ud568\ub418\uc5b4 \uc788\uc73c\uba70, \uc774 \uad8c\ud55c\uc774 \uc5c6\ub354\ub77c\ub3c4 \uac8c\uc784\uc758 \uc815\uc0c1\uc801\uc778 \uc774\uc6a9\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.",
        /*FR*/"L'autorisation pour l'identification des appareils est incluse dans l'autorisation de [" + PermissionNameCatalogArray[0][2] + "]. (Jeu encore disponible sans autorisation)",
        /*DE*/"Die Befugnis, Ger\u00e4te zu identifizieren, ist in der Befugnis von [" + PermissionNameCatalogArray[0][3] + "] miteinbezogen. (Spiel ist weiterhin verf\u00fcgbar m/o Befugnis)",
        /*JA*/"[" + PermissionNameCatalogArray[0][4] + "] \u6a29\u9650\u306b\u306f\u7aef\u672b\u3092\u8b58\u5225\u3059\u308b\u6a29\u9650\u304c\u542b\u307e\u308c\u3066\u304a\u308a\u3001\u3053\u306e\u6a29\u9650\u304c\u306a\u304f\u3066\u3082\u30b2\u30fc\u30e0\u306f\u3054\u5229\u7528\u3067\u304d\u307e\u3059\u3002",
        /*CN*/"[" + PermissionNameCatalogArray[0][5] + "] \u6743\u9650\u8bbe\u7f6e\u4e2d\uff0c\u5305\u542b\u65e0\u6cd5\u8bc6\u522b\u8bbe\u5907\u7684\u6743\u9650\u3002 \u5373\u4f7f\u6ca1\u6709\u8be5\u6743\u9650\uff0c\u4e5f\u53ef\u6b63\u5e38\u8fdb\u884c\u6e38\u620f\u3002",
        /*TW*/"[" + PermissionNameCatalogArray[0][6] + "] \u6b0a\u9650\u8a2d\u7f6e\u4e2d\uff0c\u5305\u542b\u7121\u6cd5\u8b58\u5225\u8a2d\u5099\u7684\u6b0a\u9650\u3002 \u5373\u4f7f\u6c92\u6709\u8a72\u6b0a\u9650\uff0c\u4e5f\u53ef\u6b63\u5e38\u9032\u884c\u904a\u6232\u3002",
        /*RU*/"\u0412 [" + PermissionNameCatalogArray[0][7] + "] \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u043e \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430. \u0418\u0433\u0440\u043e\u043a \u043c\u043e\u0436\u0435\u0442 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0442\u044c \u0438\u0433\u0440\u0430\u0442\u044c \u0434\u0430\u0436\u0435 \u0431\u0435\u0437 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f.",
        /*ES*/"La autoridad para identificar los aparatos est\u00e1 inclu\u00eddo en la autoridad para [" + PermissionNameCatalogArray[0][8] + "]. (El juego todav\u00eda est\u00e1 disponible sin/con autoridad.)",
        /*BRPT*/"A autoridade para identificar aparelhos \u00e9 inclu\u00edda na autoridade para [" + PermissionNameCatalogArray[0][9] + "]. (Jogo ainda dispon\u00edvel sem autoridade)",
        /*IND*/"Otoritas identifikasi perangkat telah termasuk dalam otoritas [" + PermissionNameCatalogArray[0][10] + "]. Game tetap tersedia tanpa otoritas ini.",
        /*MY*/"Kebenaran untuk mengenalpasti peranti disertakan dalam kebenaran untuk [" + PermissionNameCatalogArray[0][11] + "]. (Permainan masih tersedia tanpa kebanaran)",
        /*VI*/"Quy\u1ec1n x\u00e1c th\u1ef1c thi\u1ebft b\u1ecb \u0111\u01b0\u1ee3c bao g\u1ed3m trong quy\u1ec1n [" + PermissionNameCatalogArray[0][12] + "], b\u1ea1n v\u1eabn c\u00f3 th\u1ec3 ti\u1ebfn h\u00e0nh ch\u01a1i game m\u00e0 kh\u00f4ng c\u00f3 quy\u1ec1n n\u00e0y.",
        /*TH*/"\u0e2d\u0e33\u0e19\u0e32\u0e08\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e44\u0e14\u0e49\u0e16\u0e39\u0e01\u0e23\u0e27\u0e21\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e2d\u0e33\u0e19\u0e32\u0e08 \u0e43\u0e19\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30 [" + PermissionNameCatalogArray[0][13] + "]. (\u0e40\u0e01\u0e21\u0e08\u0e30\u0e22\u0e31\u0e07\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e40\u0e25\u0e48\u0e19\u0e44\u0e14\u0e49\u0e41\u0e21\u0e49\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2d\u0e33\u0e19\u0e32\u0e08\u0e43\u0e19\u0e01\u0e32\u0e23\u0e41\u0e01\u0e49\u0e44\u0e02\u0e43\u0e14\u0e46)",
        /*IT*/"[" + PermissionNameCatalogArray[0][14] + "] include il permesso di accesso all'identficazione del dispositivo. Puoi giocare senza dare il permesso.",
        /*TR*/"[" + PermissionNameCatalogArray[0][15] + "], cihaz tan\u0131mlamas\u0131na izin i\u00e7erir. Oyunu oynamak i\u00e7in izin verme \u015fart\u0131 yoktur.",
        /*AR*/"\u064a\u062a\u0645 \u062a\u0636\u0645\u064a\u0646 \u0633\u0644\u0637\u0629 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0623\u062c\u0647\u0632\u0629 \u0641\u064a \u0627\u0644\u0633\u0644\u0637\u0629 \u0625\u0644\u0649 [" + PermissionNameCatalogArray[0][16] + "]. (\u0627\u0644\u0644\u0639\u0628\u0629 \u0644\u0627 \u062a\u0632\u0627\u0644 \u0645\u062a\u0627\u062d\u0629  \u0628\u0644\u0627\u0633\u0644\u0637\u0629)" },
    { /*18*/
        /*EN*/"The game data can be saved on external storages such as SD memory cards.",
        /*KO*/"\uac8c\uc784 \ub370\uc774\ud130\ub97c SD \uba54\ubaa8\ub9ac \uce74\ub4dc \ub4f1\uacfc \uac19\uc740 \uc678\ubd80 \uc800\uc7a5\uc18c\uc5d0 \uc800\uc7a5\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
        /*FR*/"Les donn\u00e9es de jeu peuvent \u00eatre sauvegard\u00e9es sur des stockages externes comme une carte m\u00e9moire SD.",
        /*DE*/"Die Spieldaten k\u00f6nnen auf externen Speicher wie z.B. SD-Speicherkarten gespeichert werden.",
        /*JA*/"\u30b2\u30fc\u30e0\u30c7\u30fc\u30bf\u3092SD\u30e1\u30e2\u30ea\u30fc\u30ab\u30fc\u30c9\u306a\u3069\u306e\u5916\u90e8\u30b9\u30c8\u30ec\u30fc\u30b8\u306b\u4fdd\u5b58\u3067\u304d\u307e\u3059\u3002",
        /*CN*/"\u53ef\u5c06\u6e38\u620f\u6570\u636e\u4fdd\u5b58\u81f3SD\u6269\u5c55\u5361\u7b49\u5916\u90e8\u5b58\u50a8\u7a7a\u95f4\u3002",
        /*TW*/"\u53ef\u5c07\u904a\u6232\u6578\u64da\u4fdd\u5b58\u81f3SD\u64f4\u5c55\u5361\u7b49\u5916\u90e8\u5b58\u5132\u7a7a\u9593\u3002",
        /*RU*/"\u0414\u0430\u043d\u043d\u044b\u0435 \u0438\u0433\u0440\u044b \u043c\u043e\u0433\u0443\u0442 \u0431\u044b\u0442\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u044b \u043d\u0430 SD-\u043a\u0430\u0440\u0442\u0435 \u043f\u0430\u043c\u044f\u0442\u0438 \u0438 \u0434\u0440\u0443\u0433\u0438\u0445 \u0432\u043d\u0435\u0448\u043d\u0438\u0445 \u0434\u0438\u0441\u043a\u0430\u0445.",
        /*ES*/"El dato del juego puede ser guardado en almacenamientos externos, como tarjetas de memoria SD.",
        /*BRPT*/"Os dados de jogo podem ser salvos em um armazenamento externo, como um cart\u00e3o de mem\u00f3ria SD.",
        /*IND*/"Data permainan dapat disimpan di penyimpanan eksternal seperti kartu memori SD.",
        /*MY*/"Data permainan boleh disimpan pada ruang penyimpanan luaran seperti kad memori SD.",
        /*VI*/"D\u01b0\u0303 li\u00ea\u0323u game co\u0301 th\u00ea\u0309 \u0111\u01b0\u01a1\u0323c l\u01b0u tr\u1eef \u01a1\u0309 b\u1ed9 nh\u1edb ngo\u00e0i nh\u01b0 the\u0309 nh\u01a1\u0301 SD.",
        /*TH*/"\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e01\u0e21\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e44\u0e14\u0e49\u0e1a\u0e19\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21\u0e40\u0e0a\u0e48\u0e19 SD \u0e40\u0e21\u0e21\u0e42\u0e21\u0e23\u0e35\u0e48\u0e01\u0e32\u0e23\u0e4c\u0e14",
        /*IT*/"Puoi salvare i dati di gioco su una carta SD o altre memorie esterne.",
        /*TR*/"Oyun verisi SD kart\u0131 gibi harici bir depoda kaydedilebilir.",
        /*AR*/"\u064a\u0645\u0643\u0646 \u062d\u0641\u0638 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0644\u0639\u0628\u0629 \u0639\u0644\u0649 \u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 SD" },
    { /*19*/
        /*EN*/"The authority to use external storage is included in the authority to [" + PermissionNameCatalogArray[1][0] + "].",
        /*KO*/"[" + PermissionNameCatalogArray[1][1] + "] \uad8c\ud55c\uc5d0 \uc678\ubd80 \uc800\uc7a5\uc18c\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc788\ub294 \uad8c\ud55c\uc774 \ud3ec\ud568\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4.",
        /*FR*/"L'autorisation pour utiliser des stockages externes est incluse dans l'autorisation de [" + PermissionNameCatalogArray[1][2] + "].",
        /*DE*/"Die Befugnis externen Speicher zu benutzen, ist in der Befugnis von [" + PermissionNameCatalogArray[1][3] + "] miteinbezogen.",
        /*JA*/"[" + PermissionNameCatalogArray[1][4] + "] \u6a29\u9650\u306b\u306f\u5916\u90e8\u30b9\u30c8\u30ec\u30fc\u30b8\u3092\u4f7f\u7528\u3067\u304d\u308b\u6a29\u9650\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002",
        /*CN*/"[" + PermissionNameCatalogArray[1][5] + "] \u6743\u9650\u8bbe\u7f6e\u4e2d\uff0c\u5305\u542b\u65e0\u6cd5\u4f7f\u7528\u5916\u90e8\u5b58\u50a8\u7a7a\u95f4\u7684\u6743\u9650\u3002",
        /*TW*/"[" + PermissionNameCatalogArray[1][6] + "] \u6b0a\u9650\u8a2d\u7f6e\u4e2d\uff0c\u5305\u542b\u7121\u6cd5\u4f7f\u7528\u5916\u90e8\u5b58\u5132\u7a7a\u9593\u7684\u6b0a\u9650\u3002",
        /*RU*/"\u0412 [" + PermissionNameCatalogArray[1][7] + "] \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u043e \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 \u0432\u043d\u0435\u0448\u043d\u0435\u0439 \u043f\u0430\u043c\u044f\u0442\u0438.",
        /*ES*/"La autoridad para usar almacenamiento externo est\u00e1 inclu\u00eddo en la autoridad para [" + PermissionNameCatalogArray[1][8] + "].",
        /*BRPT*/"A autoridade para usar o armazenamento externo est\u00e1 inclu\u00edda na autoridade para [" + PermissionNameCatalogArray[1][9] + "].",
        /*IND*/"Otoritas penggunaan penyimpanan eksternal telah termasuk dalam otoritas [" + PermissionNameCatalogArray[1][10] + "].",
        /*MY*/"Kebenaran untuk menggunakan ruang penyimpanan luaran disertakan dalam kebenaran untuk [" + PermissionNameCatalogArray[1][11] + "].",
        /*VI*/"Quy\u1ec1n s\u1eed d\u1ee5ng b\u1ed9 nh\u1edb ngo\u00e0i \u0111\u01b0\u1ee3c bao g\u1ed3m trong quy\u1ec1n [" + PermissionNameCatalogArray[1][12] + "].",
        /*TH*/"\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21 \u0e16\u0e39\u0e01\u0e23\u0e27\u0e21\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e01\u0e32\u0e23 [" + PermissionNameCatalogArray[1][13] + "]",
        /*IT*/"[" + PermissionNameCatalogArray[1][14] + "] include il permesso di accesso all'archiviazione esterna.",
        /*TR*/"[" + PermissionNameCatalogArray[1][15] + "], harici depoya eri\u015fim izni i\u00e7erir.",
        /*AR*/"\u064a\u062a\u0645 \u062a\u0636\u0645\u064a\u0646 \u0633\u0644\u0637\u0629 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u062e\u0632\u064a\u0646 \u0627\u0644\u062e\u0627\u0631\u062c\u064a\u0629 \u0641\u064a \u0627\u0644\u0633\u0644\u0637\u0629 \u0644 [" + PermissionNameCatalogArray[1][16] + "]." },
    { /*20*/
        /*EN*/"* The terms inside [ ] may vary for each device.",
        /*KO*/"\u203b [ ] \uc548 \uba85\uce6d\uc740 \uae30\uae30\ub9c8\ub2e4 \uc57d\uac04 \ub2e4\ub97c \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
        /*FR*/"* Les termes entre [ ] peuvent varier pour chaque appareil.",
        /*DE*/"* Die Bedingungen [ ] k\u00f6nnen sich je nach Ger\u00e4t variieren.",
        /*JA*/"\u203b [ ] \u306e\u540d\u79f0\u306f\u7aef\u672b\u3054\u3068\u306b\u7570\u306a\u308b\u5834\u5408\u304c\u3042\u308a\u307e\u3059\u3002",
        /*CN*/"\u203b [ ] \u5185\u7684\u540d\u79f0\uff0c\u53ef\u80fd\u4f1a\u6839\u636e\u4e0d\u540c\u8bbe\u5907\u800c\u7565\u6709\u4e0d\u540c\u3002",
        /*TW*/"\u203b [ ] \u5167\u7684\u540d\u7a31\uff0c\u53ef\u80fd\u6703\u6839\u64da\u4e0d\u540c\u8a2d\u5099\u800c\u7565\u6709\u4e0d\u540c\u3002",
        /*RU*/"\u203b \u041d\u0430\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u043d\u0438\u0435 [ ] \u0440\u0430\u0437\u043b\u0438\u0447\u043d\u043e \u0434\u043b\u044f \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430.",
        /*ES*/"* Los t\u00e9rminos dentro del [ ] puede variar dependiendo del aparato.",
        /*BRPT*/"* Os termos dentro de [ ] podem variar para cada aparelho.",
        /*IND*/"* Istilah dalam [ ] mungkin berbeda tiap perangkat.",
        /*MY*/"* Istilah dalam [ ] mungkin berbeza bagi setiap peranti.",
        /*VI*/"* C\u00e1c \u0111i\u1ec1u kho\u1ea3n trong [ ] c\u00f3 th\u1ec3 kh\u00e1c \u0111\u1ed1i v\u1edbi t\u1eebng thi\u1ebft b\u1ecb.",
        /*TH*/"\u203b \u0e02\u0e49\u0e2d\u0e15\u0e01\u0e25\u0e07\u0e20\u0e32\u0e22\u0e43\u0e19 [ ] \u0e2d\u0e32\u0e08\u0e41\u0e15\u0e01\u0e15\u0e48\u0e32\u0e07\u0e01\u0e31\u0e19\u0e44\u0e1b\u0e43\u0e19\u0e41\u0e15\u0e48\u0e25\u0e30\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c",
        /*IT*/"\u203b Il testo tra [ ] potrebbe variare su dispositivi diversi.",
        /*TR*/"\u203b [ ] i\u00e7indeki metinler cihaza g\u00f6re de\u011fi\u015fiklik g\u00f6sterebilir.",
        /*AR*/"* \u0642\u062f \u062a\u062e\u062a\u0644\u0641 \u0627\u0644\u0634\u0631\u0648\u0637 \u062f\u0627\u062e\u0644 [] \u0644\u0643\u0644 \u062c\u0647\u0627\u0632." } };

    /**
     * Maps the module's game language, and for plain Chinese its country, to a column of the two
     * catalog arrays. The columns run EN, KO, FR, DE, JA, simplified Chinese, traditional Chinese,
     * RU, ES, PT-BR, Indonesian, MS, VI, TH, IT, TR, AR, at indices 0 to 16. This is the entry
     * order in every row of both tables, so adding a language needs a new entry in each row and a
     * branch here.
     */
    private int selectLanguageIndex(Context context) {
        // Both values come from ModuleManager.getDatas and may be null. The next two lines turn
        // null into an empty string, so toLowerCase is never called on null.
        String Lang = ModuleManager.getDatas(context).getGameLanguage();
        String Country = ModuleManager.getDatas(context).getCountry();
        Lang = Lang != null ? Lang.toLowerCase(Locale.US) : "";
        Country = Country != null ? Country.toLowerCase(Locale.US) : "";
        
        // Starts at 0, so a null, empty or unrecognised language such as "nl" falls back to the
        // English column.
        int ret = 0;

        // Comparisons are exact, so tags such as "en-us" or "pt-br" match nothing and land on
        // English; only the bare codes listed are recognised. "in" and "id" both map to column 10,
        // because Java has long reported Indonesian under the legacy code "in" while the ISO code
        // is "id".
        if (TextUtils.equals(Lang, "en"))
            ret = 0;
        else if (TextUtils.equals(Lang, "ko"))
            ret = 1;
        else if (TextUtils.equals(Lang, "fr"))
            ret = 2;
        else if (TextUtils.equals(Lang, "de"))
            ret = 3;
        else if (TextUtils.equals(Lang, "ja")) 
            ret = 4;
        else if (TextUtils.equals(Lang, "zh-hans"))
            return 5;
        else if (TextUtils.equals(Lang, "zh-hant"))
            return 6;
        else if (TextUtils.equals(Lang, "zh")) {
            // For a bare "zh", the country picks the script. Taiwan, Hong Kong and Macau pick the
            // traditional column 6; any other country, including an empty one, picks the
            // simplified column 5. Example: language "ZH" with country "HK" lowercases to "zh" and
            // "hk" and gives 6.
            if (TextUtils.equals(Country, "tw") || TextUtils.equals(Country, "hk") || TextUtils.equals(Country, "mo"))
                ret = 6;
            else
                ret = 5;
        } else if (TextUtils.equals(Lang, "ru"))
            ret = 7;
        else if (TextUtils.equals(Lang, "es"))
            ret = 8;
        else if (TextUtils.equals(Lang, "pt"))
            ret = 9;
        else if (TextUtils.equals(Lang, "in") || TextUtils.equals(Lang, "id"))
            ret = 10;
        else if (TextUtils.equals(Lang, "ms"))
            ret = 11;
        else if (TextUtils.equals(Lang, "vi"))
            ret = 12;
        else if (TextUtils.equals(Lang, "th"))
            ret = 13;
        else if (TextUtils.equals(Lang, "it"))
            ret = 14;
        else if (TextUtils.equals(Lang, "tr"))
            ret = 15;
        else if (TextUtils.equals(Lang, "ar"))
            ret = 16;
        
        // Only branches that assign ret reach this log line. The "zh-hans" and "zh-hant" branches
        // return directly, so they write no log entry.
        logger.d("[ActiveUserCheckPermission] selectLanguageIndex : " + ret);
        // Always within 0 to 16, so it is a valid column for every row of both catalogs.
        return ret;
    }

    // return 0 : all permissions granted
    // return 3 (4 with settings) : only the first permission (READ_PHONE_STATE) denied
    // return 5 (6 with settings) : only the second permission (WRITE_EXTERNAL_STORAGE) denied
    // return 1 (2 with settings) : more than one permission denied
    public int getCheckPermissionCase(Activity activity) {
        // Gains -1 for each denied permission, so after the loop it is minus the number of
        // denials: 0 when all are granted, -1 for one denial, -2 for two.
        int accumulatedFlag = 0;
        // Overwritten on each denial, so it ends as the index of the last denied permission. It is
        // read only when exactly one permission is denied, and then that index identifies the
        // missing permission.
        int firstCheckedDeniedPos = 0;
        // Becomes true when any denied permission reports that no rationale should be shown. One
        // such permission is enough to move the whole result to the settings variants 2, 4 or 6.
        boolean is_explane = false;
        // Stays 0 when nothing is denied, which is the all-granted result.
        int selectedCase = 0;

        // Logs the current list, so the log shows whether storage had been enabled before the case
        // was computed.
        for (String PERM : PERMISSIONS) {
            logger.d("[ActiveUserCheckPermission] getCheckPermissionCase PERMISSIONS: " + PERM);
        }
        
        // An indexed loop, so the position of each denial is known. Positions 0 and 1 mean phone
        // state and storage, as set up by the constructor and setEnableRequestStoragePermission.
        for (int i = 0; i < PERMISSIONS.size(); i++) {

            // Takes an Activity rather than a plain Context because
            // shouldShowRequestPermissionRationale, used below, is an Activity method.
            if (activity.checkSelfPermission(PERMISSIONS.get(i)) == PackageManager.PERMISSION_GRANTED) {
                accumulatedFlag += 0; /*granted*/
            } else {
                accumulatedFlag += (-1); /*denied*/
                // With both permissions denied, this ends at 1, but the value is ignored because
                // the sum is -2.
                firstCheckedDeniedPos = i;
                // Asked only for denied permissions, so granted entries never set the flag.
                if (!activity.shouldShowRequestPermissionRationale(PERMISSIONS.get(i)))
                    is_explane = true; /*denied with "don't ask again": only the settings can grant it*/
            }
        }

        // Worked example with both permissions in the list. Phone denied with a rationale allowed
        // and storage granted gives sum -1, position 0 and flag false, so case 3; if the phone
        // permission reports no rationale, case 4. Both denied gives sum -2, which falls to the
        // default branch and gives case 1 or 2.
        switch (accumulatedFlag) {
            case 0: /*all granted*/
                selectedCase = 0;
                break;
            case -1:
                // With exactly one denial, its position picks the permission-specific pair: 0 for
                // phone state, 1 for storage.
                switch (firstCheckedDeniedPos) {
                    case 0:
                        // 4 is the settings variant of phone-state case 3. Settings variants are
                        // always even, and getWardCatalog relies on that parity to pick the
                        // button.
                        selectedCase = is_explane ? 4 : 3;
                        break;
                    case 1:
                        // Storage is the only denial: 5, or 6 when only the settings can grant it.
                        selectedCase = is_explane ? 6 : 5;
                        break;
                    // A single denial at position 2 or beyond has no texts of its own, so it is
                    // treated like a multiple denial.
                    default:
                        selectedCase = is_explane ? 2 : 1;
                        break;
                }
                break;
            // Two or more denials, whatever their positions, give the general case 1, or 2 when
            // any of them needs the settings.
            default:
                selectedCase = is_explane ? 2 : 1;
                break;
        }
        
        logger.d("[ActiveUserCheckPermission] selectCheckPermissionCase : " + selectedCase);
        
        // Each call queries the platform again and nothing is cached, so the result reflects
        // grants the user made since the previous call.
        return selectedCase;
    }

    // ------------------------------------------------------------------------------
    // return CheckPermissionWard
    // ------------------------------------------------------------------------------
    public String getToastMsg(Activity activity) {

        // Builds a one-line message for the current denial state in the user's language. Row 0
        // covers cases 0 to 2 and any other value, row 3 covers phone state alone and row 6 covers
        // storage alone. Each settings variant shares the text of its base case. Example: case 5
        // with language "de" reads column 3 of row 6. Case 0 still returns the row 0 text rather
        // than null.
        String msg = null;
        // Language and case are both read fresh on each call, from module data and from the
        // platform.
        int lan = selectLanguageIndex(activity);
        int selectCase = getCheckPermissionCase(activity);

        // default is grouped with cases 0 to 2, so any value outside 3 to 6 gets the general row 0
        // message and msg is never left null.
        switch (selectCase) {
            case 0:
            case 1:
            case 2:
            default:
                // An empty or null translation falls back to the English entry in column 0, so a
                // blank cell shows English rather than nothing. For row 0, English asks for
                // storage space and device identification together.
                msg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[0][lan]) ? CheckPermissionWardCatalogArray[0][0]
                        : CheckPermissionWardCatalogArray[0][lan];
                break;

            // Phone state alone, with or without the settings requirement. The EN text reads
            // "Request permission for device identification to play the game and save game data."
            case 3:
            case 4:
                msg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[3][lan]) ? CheckPermissionWardCatalogArray[3][0]
                        : CheckPermissionWardCatalogArray[3][lan];
                break;

            // Storage alone. Row 6 asks only for storage access, with its EN text beginning
            // "Request permission to access storage space".
            case 5:
            case 6:
                msg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[6][lan]) ? CheckPermissionWardCatalogArray[6][0]
                        : CheckPermissionWardCatalogArray[6][lan];
                break;
        }
        
        logger.d("[ActiveUserCheckPermission] getToastMsg : " + msg);
        
        return msg;
    }

    // Builds the permission notice for the current permission case.
    public ActiveUserNetwork.ReceivedConfigurationData getWardCatalog(Activity activity) {
        
        // Returns a new ReceivedConfigurationData on each call and sets only its notice fields.
        // The case and the language are both computed from current state, and neither call changes
        // anything, so their order does not matter.
        logger.d("[ActiveUserCheckPermission] getWardCatalog");
        
        ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData = new ActiveUserNetwork.ReceivedConfigurationData();
        // The case drives every field below: 0 hides the notice, odd cases get an in-app
        // confirmation button, and even non-zero cases get a settings button with a package URL.
        int permission_case = getCheckPermissionCase(activity);
        int lan = selectLanguageIndex(activity);

        switch (permission_case) {
            case 0:
                logger.d("[ActiveUserCheckPermission] getWardCatalog - all permission granted");
                // notice_show is the only field set for case 0. Title, message, button, action and
                // url keep whatever values the ReceivedConfigurationData constructor gives them.
                recvConfigurationData.notice_show = 0;
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                // notice_show is 1 for every denial case. The title always comes from row 9, with
                // the usual fallback to English when the cell is empty.
                recvConfigurationData.notice_show = 1;
                recvConfigurationData.notice_title = TextUtils.isEmpty(CheckPermissionWardCatalogArray[9][lan]) ? CheckPermissionWardCatalogArray[9][0]
                        : CheckPermissionWardCatalogArray[9][lan]; // "Request Permission"
                
                // The even cases reaching this branch are 2, 4 and 6, because 0 was handled above.
                // These are the states where a denied permission reports no rationale. Odd cases
                // 1, 3 and 5 take the else branch.
                if ((((permission_case % 2) == 0))) {
                    recvConfigurationData.notice_action = 11; /*action settings*/
                    // The app ID is read once for the null test and again for the concatenation.
                    // When it is null, the url stays null instead of becoming "package:null". With
                    // an app ID of com.example.game, the url is "package:com.example.game".
                    String url = ModuleManager.getDatas(activity).getAppID();
                    recvConfigurationData.notice_url = url == null ? null : "package:" + ModuleManager.getDatas(activity).getAppID();
                    // Button label from row 7, EN "Settings", with the same fallback to English
                    // when the cell is empty.
                    recvConfigurationData.notice_button = TextUtils.isEmpty(CheckPermissionWardCatalogArray[7][lan]) ? CheckPermissionWardCatalogArray[7][0]
                            : CheckPermissionWardCatalogArray[7][lan]; // {"Settings"};
                } else {
                    // Odd cases use action 3 and the row 8 label, EN "OK". notice_url is not set
                    // on this path.
                    recvConfigurationData.notice_action = 3;
                    recvConfigurationData.notice_button = TextUtils.isEmpty(CheckPermissionWardCatalogArray[8][lan]) ? CheckPermissionWardCatalogArray[8][0]
                            : CheckPermissionWardCatalogArray[8][lan];// {OK};
                }

                // Picks the message row from the case: 1 reads row 1, the settings cases read row
                // 2, 3 reads row 10 and 5 reads row 11. Each row gets the same fallback to English
                // when its cell is empty.
                switch (permission_case) {
                    case 1: // more than one permission denied
                        recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[1][lan]) ? CheckPermissionWardCatalogArray[1][0]
                                : CheckPermissionWardCatalogArray[1][lan];
                        break;

                    // All settings variants share row 2, EN "Please give permission in the
                    // settings to run the game and try again." The text is the same whichever
                    // permission is blocked.
                    case 2:
                    case 4:
                    case 6:
                        recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[2][lan]) ? CheckPermissionWardCatalogArray[2][0]
                                : CheckPermissionWardCatalogArray[2][lan];
                        break;

                    case 3: // READ_PHONE_STATE denied
                        recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[10][lan]) ? CheckPermissionWardCatalogArray[10][0]
                                : CheckPermissionWardCatalogArray[10][lan];
                        break;

                    case 5: // WRITE_EXTERNAL_STORAGE denied
                        recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[11][lan]) ? CheckPermissionWardCatalogArray[11][0]
                                : CheckPermissionWardCatalogArray[11][lan];
                        break;

                    // Row 0 covers any case value other than 1 to 6, so notice_message is always
                    // set once the notice is shown.
                    default:
                        recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[0][lan]) ? CheckPermissionWardCatalogArray[0][0]
                                : CheckPermissionWardCatalogArray[0][lan];
                        break;
                }
                break;
        }
        
        // With all permissions granted, the returned object has notice_show 0 and no message,
        // button or action set by this method.
        return recvConfigurationData;
    }

    /**
     * Returns three pages of text: page 0 about device identification, page 1 about external
     * storage and page 2 a skip label. Pages 0 and 1 each join a headline, a sentence naming the
     * settings group that holds the permission, a blank line and a shared note about bracketed
     * terms. Unlike the other text methods, it ignores grant state and the storage flag, so all
     * three pages are returned whatever the user has allowed.
     */
    public String[] getFlipperText(Context context) {
        
        logger.d("[ActiveUserCheckPermission] getFlipperText");

        // Fixed length of three, with each slot filled once below.
        String[] flipper_text = new String[3];
        // Only the language matters here; no permission state is queried.
        int lan = selectLanguageIndex(context);

        // Row 16 is the identification headline, EN "Device identification is required to
        // participate in events and collect rewards."
        String permission_phone_state_N_text1  = TextUtils.isEmpty(CheckPermissionWardCatalogArray[16][lan]) ? CheckPermissionWardCatalogArray[16][0] : CheckPermissionWardCatalogArray[16][lan];
        // Row 17 embeds the phone entry of PermissionNameCatalogArray for the same language; in EN
        // the bracketed part reads [make and manage phone calls]. This concatenation happens once,
        // when the class is initialised. PermissionNameCatalogArray must stay declared above
        // CheckPermissionWardCatalogArray, because Java rejects a simple-name read of a static
        // field declared later in the class.
        String permission_phone_state_N_text2 = TextUtils.isEmpty(CheckPermissionWardCatalogArray[17][lan]) ? CheckPermissionWardCatalogArray[17][0] : CheckPermissionWardCatalogArray[17][lan];
        // Row 18 is the storage headline, EN "The game data can be saved on external storages such
        // as SD memory cards."
        String permission_storage_N_text1 = TextUtils.isEmpty(CheckPermissionWardCatalogArray[18][lan]) ? CheckPermissionWardCatalogArray[18][0] : CheckPermissionWardCatalogArray[18][lan];
        // Row 19 embeds the storage entry of PermissionNameCatalogArray; in EN the bracketed part
        // reads [access photos, media, and files].
        String permission_storage_N_text2 = TextUtils.isEmpty(CheckPermissionWardCatalogArray[19][lan]) ? CheckPermissionWardCatalogArray[19][0] : CheckPermissionWardCatalogArray[19][lan];
        // Row 20 is the note placed under both permission pages, EN "* The terms inside [ ] may
        // vary for each device."
        String permission_supplement_N_text = TextUtils.isEmpty(CheckPermissionWardCatalogArray[20][lan]) ? CheckPermissionWardCatalogArray[20][0] : CheckPermissionWardCatalogArray[20][lan];
        // In EN, page 0 is the row 16 sentence, a newline, the row 17 sentence, an empty line and
        // the row 20 note. Page 1 follows the same layout with rows 18 and 19.
        flipper_text[0] = permission_phone_state_N_text1 + "\n" + permission_phone_state_N_text2 + "\n\n" + permission_supplement_N_text;
        flipper_text[1] = permission_storage_N_text1 + "\n" + permission_storage_N_text2 + "\n\n" + permission_supplement_N_text;
        // Page 2 is a single label from row 15, EN "SKIP", with no note attached.
        flipper_text[2] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[15][lan]) ? CheckPermissionWardCatalogArray[15][0] : CheckPermissionWardCatalogArray[15][lan];

        return flipper_text;
    }

}
