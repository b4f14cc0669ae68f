/*
 * Maps an integer type from 1 to 4 onto a header image resource, a title string and a content
 * string from the trial_dialog resource set, so a caller can fetch all three for one type through
 * the DirectionResources methods. Icons are returned as raw resource ids. The two text lookups
 * resolve strings through the Context given to the constructor. Each of the three methods throws
 * IllegalStateException for any type outside 1 to 4.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ContextDirectionResources implements DirectionResources {
    /**
     * Source of the Resources used by getTitle and getSubtitle; it is held for the lifetime of
     * this object.
     */
    private final Context context;


    @Override
    public int getIconRes(int type) { /** @throws IllegalStateException */


        // Type 1 gives the start header and types 2, 3 and 4 give the one, two and three headers;
        // for example, type 3 returns R.mipmap.trial_dialog_two_header.
        switch(type) {
            case 1:
                return R.mipmap.trial_dialog_start_header;
            case 2:
                return R.mipmap.trial_dialog_one_header;
            case 3:
                return R.mipmap.trial_dialog_two_header;
            case 4:
                return R.mipmap.trial_dialog_three_header;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public String getTitle(int type) { /** @throws IllegalStateException */


        // The string is read from the Context's resources on every call rather than cached, using
        // the same numbering as getIconRes.
        switch(type) {
            case 1:
                return this.context.getResources().getString(R.string.trial_dialog_start_title);
            case 2:
                return this.context.getResources().getString(R.string.trial_dialog_one_title);
            case 3:
                return this.context.getResources().getString(R.string.trial_dialog_two_title);
            case 4:
                return this.context.getResources().getString(R.string.trial_dialog_three_title);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public String getSubtitle(int type) { /** @throws IllegalStateException */


        // The numbering is the same as in getTitle, so a given type yields a matching title and
        // content pair.
        switch(type) {
            case 1:
                return this.context.getResources().getString(R.string.trial_dialog_start_content);
            case 2:
                return this.context.getResources().getString(R.string.trial_dialog_one_content);
            case 3:
                return this.context.getResources().getString(R.string.trial_dialog_two_content);
            case 4:
                return this.context.getResources().getString(R.string.trial_dialog_three_content);
            default:
                throw new IllegalStateException();
        }
    }

    public ContextDirectionResources(Context context) {
        // A null context fails here, before it could cause a later failure inside getTitle or
        // getSubtitle.
        Intrinsics.checkParameterIsNotNull(context, "context");
        
        this.context = context;
    }
}
