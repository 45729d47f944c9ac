/*
 * Glide request listener for the viewer fragment. On success it clears the fragment's image view
 * before Glide shows the loaded drawable; on failure it does nothing extra.
 */
package photoframe.janmastami.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ViewImageLoadListener implements RequestListener<String, GlideDrawable> {
            final CreationViewActivity.Fragment_comman fragment;

            ViewImageLoadListener(CreationViewActivity.Fragment_comman fc) {
                this.fragment = fc;
             }
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, which passes the failure on to
                // the target.
                return false;
            }

            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                boolean isFromMemoryCache, boolean isFirstResource) {
                this.fragment.imageView.setImageBitmap(null); // drop the previous bitmap; false lets the target show the result
                return false;
            }
        }
