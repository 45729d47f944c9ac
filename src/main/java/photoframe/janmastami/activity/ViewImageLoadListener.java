package photoframe.janmastami.activity;

/**
 * The first callback ignores its exception. The second clears the fragment's image view. Both
 * return false.
 */
class ViewImageLoadListener implements d.b.a.g.f<String, d.b.a.d.d.b.b_2> {
            final CreationViewActivity.Fragment_comman fragment;

            ViewImageLoadListener(CreationViewActivity.Fragment_comman fc) {
                this.fragment = fc;
             }
            public boolean a(Exception exception, String s, d.b.a.g.b.m<d.b.a.d.d.b.b_2> k, boolean flag) {
                return false;
            }

            public boolean a(d.b.a.d.d.b.b_2 resource, String s, d.b.a.g.b.m<d.b.a.d.d.b.b_2> k,
                boolean flag, boolean flag1) {
                this.fragment.imageView.setImageBitmap(null); // drop the previous bitmap; false lets the target show the result
                return false;
            }
        }
