/*
 * Builds, once during class initialization, an ordered list of display names paired with filter
 * types. FilterType enumerates 54 filter kinds, each with an explicit integer id, but only 25 of
 * them are added to the list. Entries are appended in call order, so the list order is the order
 * of the add calls in the static block, not the enum order.
 */
package app.filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FilterRegistry {
    public static final FilterBuilder filters;

    public enum FilterType {
        NONE(0),
        CONTRAST(1),
        GRAYSCALE(2),
        SHARPEN(3),
        SEPIA(4),
        SOBEL_EDGE_DETECTION(5),
        THRESHOLD_EDGE_DETECTION(6),
        THREE_X_THREE_CONVOLUTION(7),
        FILTER_GROUP(8),
        EMBOSS(9),
        POSTERIZE(10),
        GAMMA(11),
        BRIGHTNESS(12),
        INVERT(13),
        HUE(14),
        PIXELATION(15),
        SATURATION(16),
        EXPOSURE(17),
        HIGHLIGHT_SHADOW(18),
        MONOCHROME(19),
        OPACITY(20),
        RGB(21),
        WHITE_BALANCE(22),
        VIGNETTE(23),
        TONE_CURVE(24),
        LUMINANCE(25),
        LUMINANCE_THRESHSOLD(26),
        LOOKUP_AMATORKA(27),
        GAUSSIAN_BLUR(28),
        CROSSHATCH(29),
        BOX_BLUR(30),
        CGA_COLORSPACE(31),
        DILATION(32),
        KUWAHARA(33),
        RGB_DILATION(34),
        SKETCH(35),
        TOON(36),
        SMOOTH_TOON(37),
        BULGE_DISTORTION(38),
        GLASS_SPHERE(39),
        HAZE(40),
        LAPLACIAN(41),
        NON_MAXIMUM_SUPPRESSION(42),
        SPHERE_REFRACTION(43),
        SWIRL(44),
        WEAK_PIXEL_INCLUSION(45),
        FALSE_COLOR(46),
        COLOR_BALANCE(47),
        LEVELS_FILTER_MIN(48),
        BILATERAL_BLUR(49),
        HALFTONE(50),
        TRANSFORM2D(51),
        SOLARIZE(52),
        VIBRANCE(53);

        /**
         * Stored apart from ordinal(), so an id stays fixed if constants are reordered or
         * inserted; here the ids run from 0 to 53 in declaration order.
         */
        public final int id;

        FilterType(int id) {
            this.id = id;
        }
    }

    public static final class FilterEntry {
        /**
         * Both fields are public and mutable; non-null is enforced only when the constructor runs.
         */
        public String name;
        public FilterType type;

        public FilterEntry(String name, FilterType type) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(type, "type");
            this.name = name;
            this.type = type;
        }
    }

    public static final class FilterBuilder {
        /**
         * The reference is final, but the list is a public ArrayList whose contents any caller can
         * change.
         */
        public final ArrayList<FilterEntry> entries;

        public FilterBuilder() {
            this.entries = new ArrayList<>();
        }

        /**
         * Rejects a null name or filter through Intrinsics, then appends without checking for
         * duplicates.
         */
        public final void add(String name, FilterType filter) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(filter, "filter");
            this.entries.add(new FilterEntry(name, filter));
        }
    }

    // Display names paired with their filter types.
    static {
        // The list is filled in a local builder and assigned to the static final field only once
        // every entry has been added, so the field never holds a partly built list.
        FilterBuilder filterBuilder = new FilterBuilder();
        filterBuilder.add("None", FilterType.NONE);
        filterBuilder.add("RGB Dilation", FilterType.RGB_DILATION);
        filterBuilder.add("Sepia", FilterType.SEPIA);
        filterBuilder.add("Monochrome", FilterType.MONOCHROME);
        filterBuilder.add("Luminance", FilterType.LUMINANCE);
        filterBuilder.add("Dilation", FilterType.DILATION);
        filterBuilder.add("Vignette", FilterType.VIGNETTE);
        filterBuilder.add("Posterize", FilterType.POSTERIZE);
        filterBuilder.add("Gaussian Blur", FilterType.GAUSSIAN_BLUR);
        filterBuilder.add("Haze", FilterType.HAZE);
        filterBuilder.add("Gamma", FilterType.GAMMA);
        filterBuilder.add("Contrast", FilterType.CONTRAST);
        filterBuilder.add("Kuwahara", FilterType.KUWAHARA);
        filterBuilder.add("Emboss", FilterType.EMBOSS);
        filterBuilder.add("Solarize", FilterType.SOLARIZE);
        filterBuilder.add("Invert", FilterType.INVERT);
        filterBuilder.add("Hue", FilterType.HUE);
        filterBuilder.add("Grouped filters", FilterType.FILTER_GROUP);
        filterBuilder.add("Laplacian", FilterType.LAPLACIAN);
        filterBuilder.add("Smooth Toon", FilterType.SMOOTH_TOON);
        filterBuilder.add("Toon", FilterType.TOON);
        filterBuilder.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterBuilder.add("Sketch", FilterType.SKETCH);
        filterBuilder.add("Threshold Edge Detection", FilterType.THRESHOLD_EDGE_DETECTION);
        filterBuilder.add("Luminance Threshold", FilterType.LUMINANCE_THRESHSOLD);
        filters = filterBuilder;
    }
}
