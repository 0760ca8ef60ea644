/*
 * Holds a period's format data, track groups, manifest and renderer settings. equalsAt compares
 * two states at one renderer index by the track group and the renderer setting there; format and
 * manifest are not compared.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.Objects;

public final class PeriodState {
    public final TrackGroupData format;
    public final TrackGroups trackGroups;
    public final Object manifest;
    public final RendererSettings[] renderers;

    public PeriodState(TrackGroupData format, TrackGroups trackGroups, Object manifest, RendererSettings[] renderers) {
        this.format = format;
        this.trackGroups = trackGroups;
        this.manifest = manifest;
        this.renderers = renderers;
    }

    public final boolean equalsAt(PeriodState periodState, int i) {
        if (periodState == null) {
            return false;
        }
        // Objects.equals counts two null entries as equal; i must be in range for both arrays.
        if (Objects.equals(this.trackGroups.groups[i], periodState.trackGroups.groups[i]) && Objects.equals(this.renderers[i], periodState.renderers[i])) {
            return true;
        }
        return false;
    }
}
