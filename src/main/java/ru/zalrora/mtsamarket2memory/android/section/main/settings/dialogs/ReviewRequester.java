package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import android.app.Activity;

import b.b.a.e.a.d.e_2;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.c_2;
import com.google.android.play.core.review.d_2;

import kotlin.a0.d.l;

/**
 * Класс для получения информации для диалога с предложением оценить приложение.
 */
public final class ReviewRequester {
    private ReviewInfo reviewInfo;
    private final Activity activity;
    private final c_2 reviewManager;

    /**
     * Запрашивает у Google Play информацию для диалога оценки приложения.
     *
     * @param context	 контекст
     */
    public ReviewRequester(Activity context) {
        l.e(context, "context");
        activity = context;
        c_2 create = d_2.a(context);
        l.d(create, "create(context)");
        reviewManager = create;
        // The request starts in the constructor and completes asynchronously. reviewInfo stays
        // null until the listener runs, and stays null if the request fails.
        reviewManager.a().a(task -> handleReviewResult(ReviewRequester.this, task));
    }

    private static final void handleReviewResult(final ReviewRequester this$0, e_2 request) {
        l.e(this$0, "this$0");
        l.e(request, "request");
        if (request.h()) {
            this$0.reviewInfo = (ReviewInfo) request.f();
        } else {
            // A failure is only printed. There is no retry, and reviewInfo keeps its previous
            // value.
            Exception e2 = request.e();
            if (e2 != null) {
                e2.printStackTrace();
            }
        }
    }
}
