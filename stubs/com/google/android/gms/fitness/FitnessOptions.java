// Stand-in for Google Fit's FitnessOptions (play-services-fitness is not served): the sign-in extension
// whose implied scopes are those that reading its data types needs.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;

    private final List<Scope> impliedScopes;

    private FitnessOptions(List<Scope> impliedScopes) {
        this.impliedScopes = impliedScopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return impliedScopes;
    }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<>();

        /** Reading is the only access here. */
        public Builder addDataType(DataType dataType, int access) {
            // The access argument is ignored, so ACCESS_WRITE still gives the read scope, where
            // the real builder adds the write scope for write access.
            scopes.add(new Scope(dataType.getReadScope()));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
