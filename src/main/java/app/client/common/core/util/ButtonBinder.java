/*
 * Binds the fragment's shared title-bar action view, looked up by a resolved resource name, to one
 * of three looks (a back icon, a text label or a remote image) and points every bound view's click
 * at opening the given url in a WebFragment. Each bind method starts by dropping out on a null
 * fragment and then finds the same view. It branches on the view's concrete type, because the
 * custom Nut buttons and plain Android views take images and text through different calls.
 * setIconResource is a standalone helper that applies only a drawable.
 */
package app.client.common.core.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenranor.android.sdk.view.button.NutActionButton;
import com.zenranor.android.sdk.view.button.NutBackButton;

import app.core.common.util.ResourceUtil;
import app.sdk.core.base.StringResolver;
import ui.notice.BaseFragment2;
import app.client.base.core.ui.notice.web.WebFragment;

public class ButtonBinder {

    /**
     * Ignores a zero or negative drawable id and a null view. A view that is none of the three
     * types is left untouched. The Nut button types are tested before plain ImageView, so they get
     * their own setImageResource.
     */
    public static void setIconResource(View view, int drawableId) {
        if (drawableId > 0 && view != null) {
            if (view instanceof NutActionButton) {
                ((NutActionButton) view).setImageResource(drawableId);
            } else if (view instanceof NutBackButton) {
                ((NutBackButton) view).setImageResource(drawableId);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(drawableId);
            }
        }
    }

    /**
     * Makes the action view visible and clickable, then sets its back icon. The icon's drawable id
     * is resolved by name at call time. Views that are neither a NutActionButton nor an ImageView
     * still get the listener and visibility but no icon.
     */
    public static void bindBackButton(final BaseFragment2 fragment, final String url) {
        if (fragment == null) {
            return;
        }
        View view = fragment.findView(ResourceUtil.getIdByName(StringResolver.resolve("w8kPnMpYbKBWTdYPZsCN7g==")));
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The listener captures the fragment and url, so each click opens a new WebFragment
            // with the same url.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null) {
                        fragment.start(WebFragment.newInstanceWithFlag("", url, true));
                    }
                }
            });

            if (view instanceof NutActionButton) {
                int resourceId = ResourceUtil.getDrawableIdByName(StringResolver.resolve("mJsE1yquUtVMaOtyABNJAP9ZnzTBQlOg"));
                ((NutActionButton) view).setImageResource(resourceId);
            } else if (view instanceof ImageView) {
                int resourceId = ResourceUtil.getDrawableIdByName(StringResolver.resolve("mJsE1yquUtVMaOtyABNJAP9ZnzTBQlOg"));
                ((ImageView) view).setImageResource(resourceId);
            }
        }
    }

    /**
     * Colors are OR-ed with 0xFF000000, so 0x336699 becomes 0xFF336699 and a value with zero alpha
     * still shows. The one listener instance is shared by the main view and the fallback label.
     */
    public static void bindTextAction(final BaseFragment2 fragment, String text, int textColor, final String url) {
        if (fragment == null) {
            return;
        }
        View.OnClickListener onClicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.start(WebFragment.newInstanceWithFlag("", url, true));
                }
            }
        };
        View view = fragment.findView(ResourceUtil.getIdByName(StringResolver.resolve("w8kPnMpYbKBWTdYPZsCN7g==")));
        if (view != null) {
            // The listener is attached before the type check, so even a view handled by the
            // fallback branch stays clickable, although that branch never makes it visible.
            view.setOnClickListener(onClicker);
            // The alpha channel is forced to opaque
            if (view instanceof NutActionButton) {
                view.setVisibility(View.VISIBLE);
                ((NutActionButton) view).setText(text, 0xFF000000 | textColor);
            } else if (view instanceof TextView) {
                view.setVisibility(View.VISIBLE);
                TextView tv = (TextView) view;
                // Errors from setting the text or color are printed and swallowed, leaving the
                // view visible with whatever it showed before.
                try {
                    tv.setText(text);
                    tv.setTextColor(0xFF000000 | textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the action view is neither button type nor a TextView, the text goes to a
                // separate label found by resolved name. Nothing happens if that label is absent.
                TextView tv = (TextView) fragment.findTextView(StringResolver.resolve("gwmWc9hg5G6vQUWnpzwt2Bj2Rbg="));
                if (tv != null) {
                    try {
                        tv.setOnClickListener(onClicker);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(text);
                        tv.setTextColor(0xFF000000 | textColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same lookup and click wiring as bindBackButton, but the image comes from urlImg. A plain
     * ImageView is filled through PictureLoader's resized loading, while a NutActionButton loads
     * the url itself.
     */
    public static void bindImageAction(final BaseFragment2 fragment, String urlImg, final String url) {
        if (fragment == null) {
            return;
        }

        View view = fragment.findView(ResourceUtil.getIdByName(StringResolver.resolve("w8kPnMpYbKBWTdYPZsCN7g==")));
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null) {
                        fragment.start(WebFragment.newInstanceWithFlag("", url, true));
                    }
                }
            });
            if (view instanceof NutActionButton) {
                ((NutActionButton) view).setImageUrl(urlImg);
            } else if (view instanceof ImageView) {
                PictureLoader.loadImageResized(urlImg, (ImageView) view);
            }
        }
    }
}
