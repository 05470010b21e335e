/*
 * Keeps one shared list of top-level categories and one list of secondary categories, filled from
 * a local greenDAO table and from a protobuf categories endpoint. preloadCategories reads the
 * stored rows for the current language in the background and hands them to the main thread. It
 * then calls requestCategories, which downloads fresh categories, rewrites the table and posts any
 * change to callback. refreshCategories and fetchCategories do the same work but report through
 * switchListener. A listener must be set before the load it should hear about, since results go
 * only to whatever listener is set when they arrive.
 */
package com.torravan.android.business.kidbase.modules.category;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CategoryModel;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.ModuleConfig;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.dao.CategoryModelDao;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryManager {
    /**
     * When a fixer is set and its fix call returns non-null, that result replaces the body of each
     * method here, which then returns the result's value or nothing.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile CategoryManager instance;
    /**
     * Carries requestCategories' results and failures to the main thread, where callback is
     * invoked.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This class changes the list only by clear and addAll, never by reassignment, so the list
     * returned by getCategories reflects every later load.
     */
    List<CategoryModel> categories = new ArrayList<>(8);
    /**
     * One-shot listener for preloadCategories: the preload's onNext sets it back to null after
     * use.
     */
    CategoryCallback callback = null;
    /**
     * Holds the result of the latest successful loadSecondaryCategories call; each success
     * replaces its whole contents.
     */
    List<CategoryModel> secondaryCategories = new ArrayList<>(8);
    /**
     * Receives the outcome of refreshCategories and fetchCategories; when it is null, both success
     * and failure go unreported.
     */
    SwitchCallback switchListener = null;

    /**
     * Used by the preload path through the callback field, and passed per call to
     * loadSecondaryCategories.
     */
    public interface CategoryCallback {
        void onCategoriesFailed();

        void onCategoriesLoaded();
    }

    /**
     * Gets true once categories were replaced for a switch, and false when the stored read or the
     * switch download fails.
     */
    public interface SwitchCallback {
        void onSwitchResult(boolean success);
    }

    private CategoryManager() {}

    /**
     * Creates the single instance lazily, using double-checked locking on the class object.
     */
    public static CategoryManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/modules/c/a;", null, new Object[0]);
            if (fix != null) {
                return (CategoryManager) fix.value;
            }
        }
        if (instance == null) {
            synchronized (CategoryManager.class) {
                if (instance == null) {
                    instance = new CategoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delivers the stored list to callback first, then refreshes from the network. The database
     * query and requestCategories both run inside call on the background scheduler, so the
     * download starts right after the stored list is emitted. Only onNext runs on the main thread.
     */
    public void preloadCategories() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<CategoryModel>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<CategoryModel>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // Rows are keyed by the current videoKidsOnlyEnglishMode value, so each mode keeps
                // its own stored list.
                subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().queryBuilder()
                        .where(CategoryModelDao.Properties.language.eq(AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()), new WhereCondition[0]).list());
                // Runs after the stored list is emitted; its own results reach callback only
                // through mainHandler posts.
                CategoryManager.this.requestCategories();
            }
        }).subscribeOn(PriorityTaskSchedulers.newScheduler(10)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CategoryModel>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(List<CategoryModel> list) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                    return;
                }
                if (CategoryManager.this.callback != null) {
                    // Without a server device id the stored list is ignored. With network,
                    // categories are cleared and onCategoriesLoaded fires on an empty list. Without network,
                    // nothing is reported.
                    if (TextUtils.isEmpty(AppLog.getServerDeviceId())) {
                        if (NetworkStateManager.isConnected()) {
                            CategoryManager.this.clearCategories();
                            CategoryManager.this.callback.onCategoriesLoaded();
                        }
                    } else {
                        // An empty store with network falls back to the built-in list from
                        // parseDefaultCategories. Offline, an empty store leaves categories
                        // untouched and nothing is reported.
                        if (CollectionUtils.isCollectionEmpty(list) && NetworkStateManager.isConnected()) {
                            try {
                                list = CategoryManager.this.parseDefaultCategories();
                            } catch (JSONException e) {
                                // keep the empty cached list
                            }
                        }
                        if (!CollectionUtils.isCollectionEmpty(list)) {
                            CategoryManager.this.clearCategories();
                            CategoryManager.this.categories.addAll(list);
                            CategoryManager.this.callback.onCategoriesLoaded();
                        }
                    }
                }
                // Cleared even when callback was null or nothing was reported. A later post from
                // requestCategories therefore reaches callback only if setCallback was called
                // again.
                CategoryManager.this.callback = null;
            }

            @Override
            public void onCompleted() {
            }

            // A failure delivered here is ignored, and callback is not cleared in that case.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Reloads categories for a mode switch. The stored list for the current language is applied at
     * once when it is non-empty. fetchCategories then downloads fresh data, and alreadySwitched
     * tells it whether the stored list was already applied.
     */
    public void refreshCategories() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<CategoryModel>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<CategoryModel>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().queryBuilder()
                        .where(CategoryModelDao.Properties.language.eq(AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()), new WhereCondition[0]).list());
                // Unlike the preload, the stream completes right after the stored list, and the
                // download is started from onNext instead.
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(SchedulerProvider.background()).subscribe(new Subscriber<List<CategoryModel>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(Throwable throwable) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                    return;
                }
                // A failed stored read reports false to the switch listener.
                if (CategoryManager.this.switchListener != null) {
                    CategoryManager.this.switchListener.onSwitchResult(false);
                }
            }

            @Override
            public void onNext(List<CategoryModel> list) {
                IFixer fixer = __fixer_ly06__;
                boolean switched = false;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                    return;
                }
                // An empty store reports nothing here and leaves reporting to fetchCategories,
                // which then replaces categories itself.
                if (CategoryManager.this.switchListener != null && !CollectionUtils.isCollectionEmpty(list)) {
                    CategoryManager.this.clearCategories();
                    CategoryManager.this.categories.addAll(list);
                    CategoryManager.this.switchListener.onSwitchResult(true);
                    switched = true;
                }
                final boolean alreadySwitched = switched;
                // The download runs in its own BackgroundTask, so the main thread, where onNext
                // runs, is not blocked.
                new BackgroundTask(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        CategoryManager.this.fetchCategories(alreadySwitched);
                    }
                }, "CategorySwitch-Thread", true).start();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Download half of refreshCategories. Unlike requestCategories, it changes categories and
     * calls switchListener on its BackgroundTask thread, not through mainHandler. Any failure
     * reports false even when onNext has already reported true for the stored list.
     */
    void fetchCategories(boolean alreadySwitched) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(alreadySwitched)}) != null) {
            return;
        }
        try {
            UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.subCategoriesPath);
            int gender = UserInfoStore.getGender();
            // The gender parameter is sent only when the stored gender is above
            // ModuleConfig.stateIdle; otherwise the request goes out without it.
            if (gender > ModuleConfig.stateIdle) {
                urlBuilder.addIntParam("gender", gender);
            }
            Api.GetCategoriesResponse getCategoriesResponse;
            try {
                byte[] data = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false);
                // With no listener this check is skipped and the empty data goes on to parsing. If
                // that yields null, toCategoryModels returns null below and the method returns
                // without a report.
                if (ArrayUtils.isByteArrayEmpty(data) && this.switchListener != null) {
                    this.switchListener.onSwitchResult(false);
                    return;
                }
                getCategoriesResponse = ProtoParser.parseProto(data, new Api.GetCategoriesResponse());
            } catch (Throwable throwable) {
                // Any download or parse error is treated like a missing response.
                getCategoriesResponse = null;
            }
            if (getCategoriesResponse == null && this.switchListener != null) {
                this.switchListener.onSwitchResult(false);
                return;
            }
            // Returns null for a response that isResponseValid rejects, which is reported as a
            // failed switch.
            List<CategoryModel> categoryModels = toCategoryModels(getCategoriesResponse);
            if (categoryModels == null) {
                if (this.switchListener != null) {
                    this.switchListener.onSwitchResult(false);
                }
                return;
            }
            final List arrayList = new ArrayList();
            for (CategoryModel categoryModel : categoryModels) {
                if (CategoryModel.isValidCategory(categoryModel)) {
                    arrayList.add(categoryModel);
                }
            }
            // replace the stored categories of the current language off the calling thread
            new BackgroundTask(true) {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    super.run();
                    // The language is read again when the task runs, not taken from the models.
                    int language = (Integer) AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue();
                    // Deleting before inserting makes the stored rows for this language exactly
                    // the new list. greenDAO's executeDeleteWithoutDetachingEntities leaves
                    // entities already in the session's identity scope attached.
                    DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().queryBuilder()
                            .where(CategoryModelDao.Properties.language.eq(Integer.valueOf(language)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                    DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().insertInTx(arrayList);
                }
            }.start();
            // When onNext already applied the stored list, the fresh list is only written to
            // storage here. Otherwise it replaces categories now and reports true, even when
            // filtering left it empty.
            if (!alreadySwitched) {
                clearCategories();
                this.categories.addAll(arrayList);
                if (this.switchListener != null) {
                    this.switchListener.onSwitchResult(true);
                }
            }
        } catch (Throwable throwable) {
            HttpUtils.getErrorCode(BaseApplication.getInstance(), throwable);
            if (this.switchListener != null) {
                this.switchListener.onSwitchResult(false);
            }
        }
    }

    /**
     * Network half of preloadCategories, called from its call on the background scheduler.
     * Failures reach callback through postCategoriesFailed; success rewrites storage and posts the
     * list to the main thread.
     */
    void requestCategories() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        UrlBuilder urlBuilder;
        try {
            urlBuilder = new UrlBuilder(ApiPaths.subCategoriesPath);
            int gender = UserInfoStore.getGender();
            if (gender > ModuleConfig.stateIdle) {
                urlBuilder.addIntParam("gender", gender);
            }
        } catch (Throwable throwable) {
            HttpUtils.getErrorCode(BaseApplication.getInstance(), throwable);
            return;
        }
        Api.GetCategoriesResponse getCategoriesResponse = null;
        try {
            try {
                byte[] data = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false);
                // With no callback this check is skipped and the empty data goes on to parsing. A
                // null result still ends in postCategoriesFailed below, because toCategoryModels
                // returns null for it.
                if (ArrayUtils.isByteArrayEmpty(data) && this.callback != null) {
                    postCategoriesFailed();
                    return;
                }
                getCategoriesResponse = ProtoParser.parseProto(data, new Api.GetCategoriesResponse());
            } catch (Throwable ignored) {
                // a failed request is handled below as a missing response
            }
            if (getCategoriesResponse == null && this.callback != null) {
                postCategoriesFailed();
                return;
            }
            List<CategoryModel> categoryModels = toCategoryModels(getCategoriesResponse);
            // An invalid response ends in onCategoriesFailed, but only if a callback is set when
            // the post runs.
            if (categoryModels == null) {
                postCategoriesFailed();
                return;
            }
            final List arrayList = new ArrayList();
            // Invalid models are dropped before storing. A response in which every model is
            // invalid still counts as success and yields an empty list.
            for (CategoryModel categoryModel : categoryModels) {
                if (CategoryModel.isValidCategory(categoryModel)) {
                    arrayList.add(categoryModel);
                }
            }
            // replace the stored categories of the current language off the calling thread
            new BackgroundTask(true) {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    super.run();
                    int language = (Integer) AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue();
                    DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().queryBuilder()
                            .where(CategoryModelDao.Properties.language.eq(Integer.valueOf(language)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                    DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().insertInTx(arrayList);
                }
            }.start();
            // Storage is rewritten on every success. categories and onCategoriesLoaded change only when the
            // list differs from the current one, so an unchanged fetch causes no second refresh.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isSameCategories(arrayList)) {
                        clearCategories();
                        CategoryManager.this.categories.addAll(arrayList);
                        if (CategoryManager.this.callback != null) {
                            CategoryManager.this.callback.onCategoriesLoaded();
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            HttpUtils.getErrorCode(BaseApplication.getInstance(), throwable);
        }
    }

    /**
     * Defers onCategoriesFailed to the main thread and checks callback there, so a callback
     * cleared in the meantime gets nothing.
     */
    private void postCategoriesFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CategoryManager.this.callback != null) {
                    CategoryManager.this.callback.onCategoriesFailed();
                }
            }
        });
    }

    /**
     * Loads the child categories of categoryId and reports only to categoryCallback; the shared
     * callback field is not touched. A null categoryCallback makes the call do nothing.
     */
    public void loadSecondaryCategories(final long categoryId, final CategoryCallback categoryCallback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JLcom/torravan/android/business/kidbase/modules/c/a$a;)V", this, new Object[]{Long.valueOf(categoryId), categoryCallback}) != null) {
            return;
        }
        if (categoryCallback == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<CategoryModel>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<CategoryModel>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                try {
                    // The id is appended straight to the path; for example, id 42 gives
                    // subCategoriesPath followed by 42.
                    UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.subCategoriesPath + categoryId);
                    int gender = UserInfoStore.getGender();
                    if (gender > ModuleConfig.stateIdle) {
                        urlBuilder.addIntParam("gender", gender);
                    }
                    if (DebugUtils.isDebuggable()) {
                        Logger.d("KidCategoryDebug", "Do request of getting secondary categories.");
                    }
                    // A download or parse failure throws into the catch below and ends in onError.
                    Api.GetCategoriesResponse getCategoriesResponse = ProtoParser.parseProto(NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false), new Api.GetCategoriesResponse());
                    List<CategoryModel> categoryModels = CategoryManager.this.toCategoryModels(getCategoriesResponse);
                    // An invalid response, for which toCategoryModels returns null, or an empty
                    // list ends the stream in onError.
                    if (CollectionUtils.isCollectionEmpty(categoryModels)) {
                        subscriber.onError(new Exception("category list is null."));
                        return;
                    }
                    List<CategoryModel> arrayList = new ArrayList<>();
                    for (CategoryModel categoryModel : categoryModels) {
                        if (CategoryModel.isValidCategory(categoryModel)) {
                            arrayList.add(categoryModel);
                        }
                    }
                    // Unlike the top-level loads, a list whose models were all filtered out is
                    // treated as a failure here.
                    if (CollectionUtils.isCollectionEmpty(arrayList)) {
                        subscriber.onError(new Exception("have none valid category."));
                        return;
                    }
                    subscriber.onNext(arrayList);
                } catch (Throwable throwable) {
                    HttpUtils.getErrorCode(BaseApplication.getInstance(), throwable);
                    subscriber.onError(throwable);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(SchedulerProvider.background()).subscribe(new Subscriber<List<CategoryModel>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(Throwable throwable) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                    return;
                }
                if (DebugUtils.isDebuggable()) {
                    Logger.d("KidCategoryDebug", "Get secondary categories failed, msg: " + throwable.getMessage());
                }
                categoryCallback.onCategoriesFailed();
            }

            @Override
            public void onNext(List<CategoryModel> list) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                    return;
                }
                // Replaces the shared secondary list wholesale, so when calls overlap, the result
                // delivered last wins.
                CategoryManager.this.secondaryCategories.clear();
                CategoryManager.this.secondaryCategories.addAll(list);
                categoryCallback.onCategoriesLoaded();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Fallback used by preloadCategories when nothing is stored. A built-in JSON array of five
     * entries is turned into models for the current language, and only those passing
     * isValidCategory are kept. getString on id throws JSONException when the key is missing,
     * while the other fields default through optString.
     */
    List<CategoryModel> parseDefaultCategories() throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("h", "()Ljava/util/List;", this, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        List<CategoryModel> arrayList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray("[\n{\n\"id\": \"6576892689617256974\",\n\"name\": \"subv_kids_all_new\",\n\"title\": \"\u9996\u9875\",\n\"icon_url\": \"http://p6.images.example/img/kids/7f1f28bd75467b569d75032d4c7ffa80.png~noop.webp\",\n\"open_url\": \"\",\n\"bg_url\": \"\"\n},\n{\n\"id\": \"6581297429360935427\",\n\"name\": \"subv_kids_animation_new\",\n\"title\": \"\u52a8\u753b\",\n\"icon_url\": \"http://p3.images.example/img/kids/0e9f70c35c7730d86c2f319b858d0100.png~noop.webp\",\n\"open_url\": \"\",\n\"bg_url\": \"\"\n},\n{\n\"id\": \"6576879430516343303\",\n\"name\": \"subv_kids_song_new\",\n\"title\": \"\u513f\u6b4c\",\n\"icon_url\": \"http://p6.images.example/img/kids/b098397d751d38943cb1421975492875.png~noop.webp\",\n\"open_url\": \"\",\n\"bg_url\": \"\"\n},\n{\n\"id\": \"6576799031366779399\",\n\"name\": \"subv_kids_toy_new\",\n\"title\": \"\u73a9\u5177\",\n\"icon_url\": \"http://p6.images.example/img/kids/c2a72396ae8093f18f8c3a4cce130fa4.png~noop.webp\",\n\"open_url\": \"\",\n\"bg_url\": \"\"\n},\n{\n\"id\": \"-1\",\n\"name\": \"search\",\n\"title\": \"\u641c\u7d22\",\n\"icon_url\": \"http://p3.images.example/img/kids/0a374ed3a0a323a6816f0103c5d6ed0e.png~noop.webp\",\n\"open_url\": \"ggllocal://search\",\n\"bg_url\": \"\"\n}\n]");
        int length = jsonArray.length();
        for (int index = 0; index < length; index++) {
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            if (jsonObject != null) {
                // The id is stored as a decimal string and parsed with Long.parseLong, so a
                // negative value such as the -1 entry parses as well.
                CategoryModel categoryModel = new CategoryModel(Long.parseLong(jsonObject.getString("id")), jsonObject.optString("title"), ((Integer) AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()).intValue(), jsonObject.optString("name"), jsonObject.optString("icon_url"), jsonObject.optString("open_url"), null);
                if (CategoryModel.isValidCategory(categoryModel)) {
                    arrayList.add(categoryModel);
                }
            }
        }
        return arrayList;
    }

    /**
     * Turns a response into models tagged with the current language setting. Returns null when
     * isResponseValid rejects the response; otherwise it gives one model per non-null category,
     * without validity filtering. For example, three categories with one null entry give two
     * models, and callers drop the invalid ones.
     */
    List<CategoryModel> toCategoryModels(Api.GetCategoriesResponse getCategoriesResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;)Ljava/util/List;", this, new Object[]{getCategoriesResponse});
            if (fix != null) {
                return (List) fix.value;
            }
        }
        if (!isResponseValid(getCategoriesResponse)) {
            return null;
        }
        Api.Category[] categoryArr = getCategoriesResponse.categories;
        List<CategoryModel> arrayList = new ArrayList<>(8);
        for (Api.Category category : categoryArr) {
            if (category != null) {
                arrayList.add(new CategoryModel(category.id, category.title, ((Integer) AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()).intValue(), category.name, category.iconUrl, category.openUrl, null));
            }
        }
        return arrayList;
    }

    /**
     * Only a non-null response whose baseResp is non-null, has statusCode 0 and comes with a
     * non-empty categories array passes. A status of 0 with no categories still fails.
     */
    private boolean isResponseValid(Api.GetCategoriesResponse getCategoriesResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;)Z", this, new Object[]{getCategoriesResponse});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (getCategoriesResponse == null || getCategoriesResponse.baseResp == null) {
            return false;
        }
        if (getCategoriesResponse.baseResp.statusCode != 0) {
            return false;
        }
        return !ArrayUtils.isArrayEmpty(getCategoriesResponse.categories);
    }

    /**
     * Empties categories in place, so anyone holding the list from getCategories sees it empty as
     * well.
     */
    void clearCategories() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("i", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.categories != null) {
            this.categories.clear();
        }
    }

    /**
     * Compares categories with a new list position by position. If both sizes are zero they match,
     * and different sizes never match. At each index the same reference passes, a null current
     * entry fails, and otherwise businessEquals decides. For example, current [A, B] against new
     * [A2, B2] matches only if A.businessEquals(A2) and B.businessEquals(B2), so a reordered list
     * counts as changed.
     */
    private boolean isSameCategories(List<CategoryModel> list) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/util/List;)Z", this, new Object[]{list});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        int collectionSize = CollectionUtils.getCollectionSize(this.categories);
        int collectionSize2 = CollectionUtils.getCollectionSize(list);
        if (collectionSize <= 0 && collectionSize2 <= 0) {
            return true;
        }
        if (collectionSize != collectionSize2) {
            return false;
        }
        for (int index = 0; index < collectionSize; index++) {
            CategoryModel categoryModel = this.categories.get(index);
            CategoryModel categoryModel2 = list.get(index);
            if (categoryModel != categoryModel2) {
                if (categoryModel == null) {
                    return false;
                }
                if (!categoryModel.businessEquals(categoryModel2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the live list, not a copy. Later loads clear and refill it in place, and the
     * fetchCategories path does so off the main thread.
     */
    public List<CategoryModel> getCategories() {
        return this.categories;
    }

    /**
     * Also the live list, refilled in place by each successful loadSecondaryCategories.
     */
    public List<CategoryModel> getSecondaryCategories() {
        return this.secondaryCategories;
    }

    /**
     * Returns null for an index outside the current list or for a null entry; for example, with
     * three categories, index 3 or -1 gives null.
     */
    public String getCategoryName(int index) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(I)Ljava/lang/String;", this, new Object[]{Integer.valueOf(index)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (index < 0 || index >= this.categories.size()) {
            return null;
        }
        CategoryModel categoryModel = this.categories.get(index);
        if (categoryModel == null) {
            return null;
        }
        return categoryModel.categoryName;
    }

    public int getCategoryCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("g", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return CollectionUtils.getCollectionSize(this.categories);
    }

    /**
     * Must be set before preloadCategories to hear about the preload, since the preload's onNext
     * clears it.
     */
    public void setCallback(CategoryCallback categoryCallback) {
        this.callback = categoryCallback;
    }

    /**
     * Stays set across refreshes; unlike callback, nothing in this class clears it.
     */
    public void setSwitchListener(SwitchCallback switchCallback) {
        this.switchListener = switchCallback;
    }
}
