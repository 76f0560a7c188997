package app.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velnonor.text_on_photo.view.CropView;

import s.a.a.c.c.f;
import s.a.b.b_2;

/**
 * Both constructors inject, so injection finishes before any subclass field initializers run.
 */
public abstract class CropViewBase extends FrameLayout implements b_2 {
    public f componentManager;

    /**
     * The manager is created lazily here and reused by o(), so both paths share one instance.
     */
    public void inject() {
        if (this.componentManager == null) {
            this.componentManager = new f(this, false);
        }

        CropViewInjector injector = (CropViewInjector) this.componentManager.o();
        // This cast only holds when the concrete view is a CropView.
        injector.inject((CropView) this);
    }

    @Override
    public final Object o() {
        if (this.componentManager == null) {
            this.componentManager = new f(this, false);
        }

        return this.componentManager.o();
    }

    public CropViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inject();
    }

    public CropViewBase(Context context, AttributeSet attrs, int defStyleAtte) {
        super(context, attrs, defStyleAtte);
        this.inject();
    }
}
