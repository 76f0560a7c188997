package app.di;

/**
 * An injector for {@link com.velnonor.text_on_photo.MyApplication}.
 */
public interface MyApplicationInjector {
    /**
     * Implemented by AppComponentImpl, which sets adRequestClient. It is called from
     * GeneratedApplication.onCreate().
     */
    void inject(com.velnonor.text_on_photo.MyApplication myApplication);
}
