/*
 * Data Binding adapters that put a contact's formatted name into a TextView and load the contact's
 * image, circle-cropped through Glide, into an ImageView. The image URL comes from the provider
 * held in ImageUrlHolder, so a provider must be registered there before any image binding runs.
 */
package ru.zalrora.contactsbase.binding;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.contactsbase.main.fragment.controller.ContactNameFormatter;

public class BindingUtils {

    @BindingAdapter("contactName")
    public static void bindContactName(TextView textView, Contact contact) {
        // A null contact, or a Realm object that is no longer valid, leaves the current text
        // untouched.
        if (contact != null && contact.isValid()) {
            String contactName = ContactNameFormatter.formatName(textView.getContext(), contact);
            textView.setText(contactName);
        }
    }

    /**
     * With requireAll = false, the adapter also runs when only one attribute is set, and the
     * missing one arrives as null.
     */
    @BindingAdapter(value = {"contact", "drawablePlaceholder"}, requireAll = false)
    public static void bindContactImage(ImageView imageView, Contact contact, Drawable placeholderDrawable) {
        if (contact != null && contact.isValid()) {
            String url = ImageUrlHolder.getImageUrlProvider().getImageUrl(contact, true);
            if (url != null) {
                Log.d("BindingUtils", "setupImageView contact url = " + url);
                RequestBuilder<Drawable> req = (RequestBuilder) Glide.with(imageView)
                    .load(url)
                    .placeholder(placeholderDrawable);
                req.transform(new CircleCrop()).into(imageView);
            } else {
                // Clearing cancels any pending Glide request on this view, so an earlier contact's
                // image cannot land over the placeholder.
                Glide.with(imageView).clear(imageView);
                imageView.setImageDrawable(placeholderDrawable);
            }
        }
    }
}
