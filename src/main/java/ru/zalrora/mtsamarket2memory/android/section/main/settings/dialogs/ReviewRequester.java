/*
 * Requests in-app review data from the Play review library as soon as it is constructed and keeps
 * the result. The request runs asynchronously, so reviewInfo stays null until the completion
 * listener reports success, and it stays null if the request fails.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Класс для получения информации для диалога с предложением оценить приложение.
 */
public final class ReviewRequester {
    /**
     * Null until the review flow request succeeds.
     */
    private ReviewInfo reviewInfo;
    private final Activity activity;
    private final ReviewManager reviewManager;

    /**
     * Запрашивает у Google Play информацию для диалога оценки приложения.
     *
     * @param context	 контекст
     */
    public ReviewRequester(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        activity = context;
        ReviewManager create = ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(create, "create(context)");
        reviewManager = create;
        // The listener runs later, after the constructor has returned.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleReviewResult(ReviewRequester.this, task));
    }

    private static final void handleReviewResult(final ReviewRequester requester, Task request) {
        Intrinsics.checkNotNullParameter(requester, "requester");
        Intrinsics.checkNotNullParameter(request, "request");
        // On failure any exception is only printed, and reviewInfo keeps its previous value.
        if (request.isSuccessful()) {
            requester.reviewInfo = (ReviewInfo) request.getResult();
        } else {
            Exception e2 = request.getException();
            if (e2 != null) {
                e2.printStackTrace();
            }
        }
    }
}
