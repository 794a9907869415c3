/*
 * Immutable record of a moon phase: a fraction, a phase position, an angle, a MoonPhase label and
 * an emoji string. Only fraction, phase and phaseName have getters, yet all five fields take part
 * in equals, hashCode and toString.
 */
package app.text;

import com.GarbeDor.sowingcalendar.utls.MoonPhase;

import java.util.Objects;

public final class MoonPhaseInfo {
    private final double fraction;
    private final double phase;
    private final double angle;
    private final MoonPhase phaseName;
    private final String emoji;

    public final double getFraction() {
        return this.fraction;
    }

    /**
     * 0 at new moon, 0.25 first quarter, 0.5 full moon, 0.75 last quarter.
     */
    public final double getPhase() {
        return this.phase;
    }

    public final MoonPhase getPhaseName() {
        return this.phaseName;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MoonPhaseInfo)) {
            return false;
        } else {
            MoonPhaseInfo other = (MoonPhaseInfo)o;
            // The doubles go through Double.equals, so NaN matches NaN and 0.0 differs from -0.0.
            if (!Objects.equals(this.fraction, other.fraction)) {
                return false;
            } else {
                if (!Objects.equals(this.phase, other.phase)) {
                    return false;
                } else {
                    if (!Objects.equals(this.angle, other.angle)) {
                        return false;
                    } else {
                        // phaseName is compared by reference rather than with equals.
                        if (!(this.phaseName == other.phaseName)) {
                            return false;
                        } else {
                            if (!Objects.equals(this.emoji, other.emoji)) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls hashCode on phaseName and emoji directly, so both must be non-null before the
        // object is hashed, whereas equals accepts nulls.
        return (((Double.hashCode(this.fraction) * 31 + Double.hashCode(this.phase)) * 31 + Double.hashCode(this.angle)) * 31 + this.phaseName.hashCode()) * 31 + this.emoji.hashCode();
    }

    @Override
    public String toString() {
        return "MoonPhaseInfo(fraction=" + this.fraction + ", phase=" + this.phase + ", angle=" + this.angle + ", phaseName=" + this.phaseName + ", emoji=" + this.emoji + ')';
    }

    /**
     * Stores the arguments as given, with no checks; the phase range described on getPhase is not
     * enforced here.
     */
    public MoonPhaseInfo( double fraction, double phase, double angle, MoonPhase phaseName, String emoji) {
        super();

        this.fraction = fraction;
        this.phase = phase;
        this.angle = angle;
        this.phaseName = phaseName;
        this.emoji = emoji;
    }
}
