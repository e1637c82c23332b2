/*
 * A process-wide singleton that writes to android.util.Log only when enabled and when the call's
 * level is at or above the minimum level. The public level methods derive the tag from the
 * caller's class name on the stack, join an optional message and the arguments with spaces, and
 * turn non-string arguments into JSON through GsonUtil. Output is off until setEnabled(true) is
 * called. Every logging path is synchronized on the single instance.
 */
package app.core.common.util;

import android.util.Log;

/**
 * <h1>Logger</h1>
 * 作用: 日志工具类<br/>
 * 说明: 通过setLevel可屏蔽低等级日志, 通过setEnabled开启输出<br/>

 * 使用: Example:<br/>
 * <blockquote>
 * ...Logger.getInstance().setLevel(2).error(message);
 * ...Logger.getInstance().debug(message);
 * ...Logger.getInstance().info(message);
 * ...Logger.getInstance().warn(message);
 * ...Logger.getInstance().error(message);
 * </blockquote>
 */
public class Logger {

    private static final int VERBOSE = Log.VERBOSE;

    private static final int DEBUG = Log.DEBUG;

    private static final int INFO = Log.INFO;

    private static final int WARN = Log.WARN;

    private static final int ERROR = Log.ERROR;

    // 最低输出级别
    private volatile int level = VERBOSE;

    private boolean enabled = false;

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static Logger instance = new Logger();

    private Logger() {
    }

    private synchronized String getCallerTag() {
        try {
            // The frame index is fixed relative to the public logging methods; calling
            // getCallerTag from a different call depth would pick a different frame as the tag.
            String fullPath = Thread.currentThread().getStackTrace()[4].getClassName();
            String[] pathSplit = fullPath.split(StringDecoder.decode(""));
            // The tag is the last segment of the class name split by a decoded pattern; an empty
            // split result falls back to the thread class's name.
            return pathSplit.length > 0 ? pathSplit[pathSplit.length - 1] : Thread.currentThread().getClass().getName();
        } catch (Exception e) {
            // Any failure, such as a too-short stack, yields a decoded fixed tag.
            return StringDecoder.decode("");
        }
    }

    private synchronized void writeLog(int type, String tag, Object... args) {
        StringBuffer sb = new StringBuffer();
        for (Object arg : args) {
            if (arg instanceof String) {
                sb.append((String) arg);
                sb.append(" ");
            } else {
                // Non-string arguments, including null, which Gson renders as "null", are written
                // as JSON.
                sb.append(GsonUtil.toJson(arg));
                sb.append(" ");
            }
        }

        String content = sb.toString();
        switch (type) {
            case VERBOSE:
                Log.v(tag, content);
                break;
            case DEBUG:
                Log.d(tag, content);
                break;
            case INFO:
                Log.i(tag, content);
                break;
            case WARN:
                Log.w(tag, content);
                break;
            case ERROR:
                Log.e(tag, content);
                break;
            // Types other than the five levels are dropped silently.
            default:
                break;
        }
    }

    private synchronized Logger log(int type, String tag, Object... args) {
        // An empty message means only the arguments are written.
        return log(type, tag, "", args);
    }

    private synchronized Logger log(int type, String tag, String msg, Object... args) {
        boolean hasMsg = msg != null && !msg.isEmpty();
        // Nothing is written when there is neither a message nor any argument, or when the type is
        // below level; with setLevel(Log.WARN), debug and info calls are dropped.
        if ((args.length > 0 || hasMsg) && level <= type) {
            if (enabled) {
                Object[] all = args;
                // The message is put first, so error("T", "m", x) writes "m " followed by x as
                // JSON.
                if (hasMsg) {
                    all = new Object[args.length + 1];
                    all[0] = msg;
                    System.arraycopy(args, 0, all, 1, args.length);
                }
                writeLog(type, tag, all);
            }
        }
        return this;
    }

    public static Logger getInstance() {
        return instance;
    }

    public synchronized Logger debug(Object... args) {
        return log(DEBUG, getCallerTag(), args);
    }

    public synchronized Logger info(Object... args) {
        return log(INFO, getCallerTag(), args);
    }

    public synchronized Logger warn(Object... args) {
        return log(WARN, getCallerTag(), args);
    }

    public synchronized Logger error(Object... args) {
        return log(ERROR, getCallerTag(), args);
    }

    /**
     * Uses the given tag instead of looking it up on the stack.
     */
    public synchronized Logger error(String tag, String msg, Object... args) {
        return log(ERROR, tag, msg, args);
    }

    /**
     * Any int is accepted; a value above Log.ERROR, such as Log.ASSERT, suppresses all output.
     */
    public Logger setLevel(int level) {
        this.level = level;
        return this;
    }

    public Logger setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }


}
