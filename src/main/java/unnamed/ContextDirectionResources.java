package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ContextDirectionResources implements DirectionResources {
    private final Context context;


    @Override
    public int getIconRes(int type) { /** @throws IllegalStateException */


        switch(type) {
            case 1:
                return 2131558412;
            case 2:
                return 2131558411;
            case 3:
                return 2131558414;
            case 4:
                return 2131558413;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public String getTitle(int type) { /** @throws IllegalStateException */


        switch(type) {
            case 1:
                return this.context.getResources().getString(2131755622);
            case 2:
                return this.context.getResources().getString(2131755620);
            case 3:
                return this.context.getResources().getString(2131755626);
            case 4:
                return this.context.getResources().getString(2131755624);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public String getSubtitle(int type) { /** @throws IllegalStateException */


        switch(type) {
            case 1:
                return this.context.getResources().getString(2131755621);
            case 2:
                return this.context.getResources().getString(2131755619);
            case 3:
                return this.context.getResources().getString(2131755625);
            case 4:
                return this.context.getResources().getString(2131755623);
            default:
                throw new IllegalStateException();
        }
    }

    public ContextDirectionResources(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        
        this.context = context;
    }
}
