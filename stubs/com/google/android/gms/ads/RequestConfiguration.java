/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    public enum PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

    private final int childDirected;
    private final int underAge;
    private final String maxAdContentRating;
    private final PublisherPrivacyPersonalizationState personalization;

    private RequestConfiguration(Builder b) {
        childDirected = b.childDirected;
        underAge = b.underAge;
        maxAdContentRating = b.maxAdContentRating;
        personalization = b.personalization;
    }

    public int getTagForChildDirectedTreatment() { return childDirected; }

    public int getTagForUnderAgeOfConsent() { return underAge; }

    public String getMaxAdContentRating() { return maxAdContentRating; }

    public PublisherPrivacyPersonalizationState getPublisherPrivacyPersonalizationState() { return personalization; }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(childDirected).setTagForUnderAgeOfConsent(underAge)
                .setMaxAdContentRating(maxAdContentRating).setPublisherPrivacyPersonalizationState(personalization);
    }

    public static final class Builder {
        private int childDirected = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int underAge = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        private String maxAdContentRating = "";
        private PublisherPrivacyPersonalizationState personalization = PublisherPrivacyPersonalizationState.DEFAULT;

        /**
         * Any int is stored here, unlike Google Mobile Ads, which keeps only -1, 0 or 1 and logs
         * and ignores other values; the under-age setter below behaves the same.
         */
        public Builder setTagForChildDirectedTreatment(int value) { childDirected = value; return this; }

        public Builder setTagForUnderAgeOfConsent(int value) { underAge = value; return this; }

        /**
         * Any string, null included, is stored unchecked, unlike Google Mobile Ads, which accepts
         * only its defined ratings or an empty value.
         */
        public Builder setMaxAdContentRating(String value) { maxAdContentRating = value; return this; }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState value) {
            personalization = value;
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(this); }
    }
}
