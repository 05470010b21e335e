package com.torravan.avplayerengine;

/**
 * The resolution tiers of a video, lowest first. getIndex is the tier's place in that order and
 * toString its definition name as the play info reports it.
 */
public enum Resolution {
    Standard(0, "360p"),
    High(1, "480p"),
    SuperHigh(2, "720p"),
    ExtremelyHigh(3, "1080p"),
    FourK(4, "4k");

    private final int mIndex;
    private final String mDefinition;

    Resolution(int index, String definition) {
        this.mIndex = index;
        this.mDefinition = definition;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * The tier whose definition name is given (case ignored), or null for an unknown name.
     */
    public static Resolution forDefinition(String definition) {
        if (definition != null) {
            for (Resolution r : values()) {
                if (r.mDefinition.equalsIgnoreCase(definition)) {
                    return r;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return mDefinition;
    }
}
