/*
 * Process-wide lists of deprecated event names and parameter filters, held in static fields so
 * code anywhere in the event pipeline can read or fill them without passing an instance.
 */
package com.facebook.appevents.eventdeactivation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static state only: enabled starts false, and deprecatedParamFilters and deprecatedEvents start
 * empty.
 */
public final class EventDeactivationState {
    public static boolean enabled;
    /**
     * The collections are final but mutable and unsynchronized, so updates from different threads
     * must be coordinated by the callers.
     */
    public static final List<DeprecatedParamFilter> deprecatedParamFilters = new ArrayList<>();
    public static final Set<String> deprecatedEvents = new HashSet<>();

    public static class DeprecatedParamFilter {
        public List<String> deprecateParams;
        public String eventName;

        /**
         * Stores the list reference as passed, so later changes to that list show through this
         * filter.
         */
        public DeprecatedParamFilter(String eventName, List<String> deprecateParams) {
            this.eventName = eventName;
            this.deprecateParams = deprecateParams;
        }
    }
}
