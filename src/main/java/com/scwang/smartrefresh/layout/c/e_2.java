/*
 * Declares one state-transition callback that receives a j_2, the state being left and the state
 * being entered; RestrictTo limits callers to the library, its group and subclasses.
 */
package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.a.j_2;

public interface e_2 {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull j_2 kernel, @NonNull com.scwang.smartrefresh.layout.b.b stateBeforeOpening,
            @NonNull com.scwang.smartrefresh.layout.b.b stateOpening);
}
