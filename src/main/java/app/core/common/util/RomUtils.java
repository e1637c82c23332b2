/*
 * Works out the device's ROM family and version once and answers many yes/no checks from that
 * cached result. getRomInfo lowercases Build.BRAND and Build.MANUFACTURER and tests them against
 * four markers in a fixed order. On the first hit it reads a matching system property through
 * getPropertyOrDisplay; if nothing matches, the manufacturer becomes the name. A property lookup
 * tries, in order, a command's output, a properties file under the system root, and reflection
 * before Android 9, with Build.DISPLAY as the last resort.
 */
package app.core.common.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public final class RomUtils {
    /**
     * Null until the first getRomInfo call; after that the same object is returned for the rest of
     * the process and is never reset.
     */
    private static RomUtils.RomInfo cachedRomInfo = null;
    private static final String romMarkerPrimary = StringDecoder.decode("");
    private static final String romMarkerManufacturer = StringDecoder.decode("");
    private static final String romMarkerSecondary = StringDecoder.decode("");
    private static final String romMarkerFourteen = StringDecoder.decode("");
    private static final String romMarkerFifteen = StringDecoder.decode("");
    private static final String romMarkerNonary = StringDecoder.decode("");
    private static final String romMarkerDenary = StringDecoder.decode("");
    private static final String romMarkerEleven = StringDecoder.decode("");
    private static final String romMarkerTwelve = StringDecoder.decode("");
    private static final String romMarkerSenary = StringDecoder.decode("");
    private static final String romMarkerQuaternary = StringDecoder.decode("");
    private static final String romMarkerOctonary = StringDecoder.decode("");
    private static final String romMarkerTertiary = StringDecoder.decode("");
    private static final String romMarkerQuinary = StringDecoder.decode("");
    private static final String romMarkerSeptenary = StringDecoder.decode("");
    /**
     * Returned when brand, manufacturer or version can't be read; getPropertyOrDisplay also treats
     * a property equal to it as missing.
     */
    private static final String unknownValue = StringDecoder.decode("");
    private static final String romPropertyKey = StringDecoder.decode("");
    private static final String romPropertyKeyThird = StringDecoder.decode("");
    private static final String romPropertyKeyAlt = StringDecoder.decode("");
    private static final String romPropertyKeyFourth = StringDecoder.decode("");

    /**
     * Each public predicate compares one marker case-insensitively with the cached romName, so the
     * first call of any of them runs the full detection. A marker outside the four tested in
     * getRomInfo can match only when the manufacturer name in the fallback branch equals it.
     */
    public static boolean isRomMarkerSecondary() {
        return romMarkerSecondary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerTwelve() {
        return romMarkerNonary.equalsIgnoreCase((getRomInfo()).romName);
    }

    /**
     * Lowercased before marker matching, which is case-sensitive; an empty value or any Throwable
     * yields unknownValue.
     */
    private static String getManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if(!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase();
            }
        } catch (Throwable ignored) {
        }

        return unknownValue;
    }

    /**
     * Stops at the first non-empty source: command output, then the build properties file, then
     * reflection only below API 28. On API 28 and later, a miss in the first two returns the file
     * lookup's empty result.
     */
    private static String getSystemPropertyValue(String propertyName) {
        String value = readCommandOutput(propertyName);
        if(!TextUtils.isEmpty(value)) {
            return value;
        } else {
            value = readBuildProp(propertyName);
            if(!TextUtils.isEmpty(value)) {
                return value;
            } else {
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P? reflectSystemProperty(propertyName): value;
            }
        }
    }

    // Runs a command with the property name appended and returns the first line it prints.
    private static String readCommandOutput(String propertyName) {
        BufferedReader reader = null;
        Process process = null;

        String result;
        try {
            // Runtime.exec with a single string splits on whitespace, so the property name must be
            // one token to reach the command as one argument.
            process = Runtime.getRuntime().exec(StringDecoder.decode("") + propertyName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            // Returning here still runs the finally block, which closes the reader and destroys
            // the process; a process that prints nothing gives an empty string.
            return line != null?line:"";
        } catch (IOException e) {
            result = "";
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if(process != null) {
                process.destroy();
            }

        }

        return result;
    }

    public static boolean isRomMarkerSix() {
        return romMarkerEleven.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerSeven() {
        return romMarkerQuaternary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerTertiary() {
        return romMarkerTertiary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerSenary() {
        return romMarkerSenary.equalsIgnoreCase((getRomInfo()).romName);
    }

    /**
     * Loads a class by name and calls its two-String method with the property name and an empty
     * default; a missing class or method, or any other exception, gives an empty string.
     */
    private static String reflectSystemProperty(String propertyName) {
        try {
            Class systemProperties = Class.forName(StringDecoder.decode(""));
            Method getter = systemProperties.getMethod(StringDecoder.decode(""), new Class[]{String.class, String.class});
            return (String)getter.invoke(systemProperties, new Object[]{propertyName, ""});
        } catch (Exception e) {
            return "";
        }
    }

    // Detects the ROM from brand and manufacturer markers; the result is cached.
    public static RomInfo getRomInfo() {
        if(cachedRomInfo != null) {
            return cachedRomInfo;
        } else {
            RomUtils.cachedRomInfo = new RomInfo();
            String brand = getBrand();
            String manufacturer = getManufacturer();
            // The first marker found in either brand or manufacturer wins, so a device matching
            // two markers is reported as the one tested earlier.
            if(containsAnyMarker(brand, manufacturer, new String[]{romMarkerPrimary})) {
                RomUtils.cachedRomInfo.romName = romMarkerPrimary;
                String property = getPropertyOrDisplay(romPropertyKey);
                // For this marker the version is the second field after splitting on a decoded
                // separator: a value that splits into A, B, C gives B, while a value that does not
                // split stays whole.
                String[] parts = property.split(StringDecoder.decode(""));
                if(parts.length > 1) {
                    RomUtils.cachedRomInfo.romVersion = parts[1];
                } else {
                    RomUtils.cachedRomInfo.romVersion = property;
                }

                return RomUtils.cachedRomInfo;
            } else if(containsAnyMarker(brand, manufacturer, new String[]{romMarkerManufacturer})) {
                RomUtils.cachedRomInfo.romName = romMarkerManufacturer;
                RomUtils.cachedRomInfo.romVersion = getPropertyOrDisplay(romPropertyKeyAlt);
                return RomUtils.cachedRomInfo;
            } else if(containsAnyMarker(brand, manufacturer, new String[]{romMarkerQuaternary})) {
                RomUtils.cachedRomInfo.romName = romMarkerQuaternary;
                RomUtils.cachedRomInfo.romVersion = getPropertyOrDisplay(romPropertyKeyThird);
                return RomUtils.cachedRomInfo;
            } else if(containsAnyMarker(brand, manufacturer, new String[]{romMarkerSecondary})) {
                RomUtils.cachedRomInfo.romName = romMarkerSecondary;
                RomUtils.cachedRomInfo.romVersion = getPropertyOrDisplay(romPropertyKeyFourth);
                return RomUtils.cachedRomInfo;
            } else {
                // No marker matched, so the lowercased manufacturer (or unknownValue) becomes the
                // name. Passing an empty key makes getPropertyOrDisplay skip the property lookup
                // and use Build.DISPLAY.
                RomUtils.cachedRomInfo.romName = manufacturer;
                RomUtils.cachedRomInfo.romVersion = getPropertyOrDisplay("");
                return RomUtils.cachedRomInfo;
            }
        }
    }

    public static boolean isRomMarkerOctonary() {
        return romMarkerFourteen.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerSenaryCheck() {
        return romMarkerTwelve.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerQuinaryCheck() {
        return romMarkerPrimary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerDenary() {
        return romMarkerDenary.equalsIgnoreCase((getRomInfo()).romName);
    }

    /**
     * Parses a file under Environment.getRootDirectory() as java.util.Properties. A missing file,
     * unreadable content or an absent key all give an empty string, and try-with-resources closes
     * the stream.
     */
    private static String readBuildProp(String propertyName) {
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")))) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(propertyName, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRomMarkerQuinary() {
        return romMarkerQuinary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerSeptenary() {
        return romMarkerSeptenary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerFifteen() {
        return romMarkerFifteen.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerFourteen() {
        return romMarkerOctonary.equalsIgnoreCase((getRomInfo()).romName);
    }

    public static boolean isRomMarkerManufacturer() {
        return romMarkerManufacturer.equalsIgnoreCase((getRomInfo()).romName);
    }

    /**
     * Lowercased like the manufacturer; an empty brand or any Throwable yields unknownValue.
     */
    private static String getBrand() {
        try {
            String brand = Build.BRAND;
            if(!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase();
            }
        } catch (Throwable ignored) {
        }

        return unknownValue;
    }

    /**
     * Never returns null or empty. An empty or unknownValue result is replaced by the lowercased
     * Build.DISPLAY, for example "ABC.1" becomes "abc.1"; if that is empty too, the result is
     * unknownValue.
     */
    private static String getPropertyOrDisplay(String propertyKey) {
        String result = "";
        if(!TextUtils.isEmpty(propertyKey)) {
            result = getSystemPropertyValue(propertyKey);
        }

        if(TextUtils.isEmpty(result) || result.equals(unknownValue)) {
            try {
                String display = Build.DISPLAY;
                if(!TextUtils.isEmpty(display)) {
                    result = display.toLowerCase();
                }
            } catch (Throwable ignored) {
            }
        }

        return TextUtils.isEmpty(result)?unknownValue:result;
    }

    /**
     * This is a substring test, not equality: a marker counts if it occurs anywhere in brand or
     * manufacturer.
     */
    private static boolean containsAnyMarker(String brand, String manufacturer, String... markers) {
        int count = markers.length;

        for(int index = 0; index < count; ++index) {
            String s = markers[index];
            if(brand.contains(s) || manufacturer.contains(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Holds the detected name and version. Only getRomInfo writes the fields, and code outside
     * RomUtils sees them only through toString.
     */
    public static class RomInfo {
        private String romName;
        private String romVersion;

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.romName +
                    StringDecoder.decode("") +
                    this.romVersion +
                    StringDecoder.decode("");
        }
    }
}
