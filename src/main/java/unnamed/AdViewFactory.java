/*
 * Contract for building a new, non-null AdView from a Context and an AdInfoModel.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewFactory {


    /**
     * 生成新的ad view
     */
    @NonNull
    AdView create(@NonNull Context context, @NonNull AdInfoModel adInfoModel);
}
