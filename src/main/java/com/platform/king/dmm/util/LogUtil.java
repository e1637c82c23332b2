/*
 * Collects formatted lines about SDK responses, payment models, items and exceptions in one shared
 * static buffer, and writes them to the Android debug log under one tag only when flushed. The
 * single-argument printLog appends one line, and the other print helpers build on it. flushLog
 * writes the whole buffer as one Log.d entry and clearLog empties it, so callers flush and then
 * clear to avoid repeating earlier lines. e and i skip the buffer and log at once.
 */
package com.platform.king.dmm.util;

import android.util.Log;

import com.dmm.games.api.opensocial.DmmGamesOpenSocialApi;
import com.dmm.games.api.opensocial.DmmGamesPaymentApi;
import com.dmm.games.http.DmmGamesHttp;

import java.util.List;

/**
 * Log util.
 *
 */
public class LogUtil {

	/**
	 * Shared by all callers; StringBuffer methods are synchronized, but a run of appends from
	 * different threads may still interleave line by line.
	 */
	private static StringBuffer outputString = new StringBuffer();

	public static void clearLog() {
		// Setting the length to zero empties the buffer but keeps its allocated capacity for
		// reuse.
		outputString.setLength(0);
	}

	public static void e(String msg, Throwable tr) {
		Log.e("king-sdk", msg, tr);
	}

	public static void flushLog() {
		// Writes the whole buffer as one entry without emptying it, so a second flush without
		// clearLog repeats the same lines.
		Log.d("king-sdk", outputString.toString());
	}

	public static void i(String msg) {
		Log.i("king-sdk", msg);
	}

	public static void printBorder() {
		printLog("=============================================");
	}

	public static void printCommonResponse(DmmGamesOpenSocialApi.Response<?> res) {
		// On a network error the stack trace goes to standard error and neither status nor body is
		// buffered.
		printLog("Has network error : "	+ (res.getNetworkError() != null));
		if (res.getNetworkError() != null) {
			res.getNetworkError().printStackTrace();
			return;
		}
		printLog("Http Status : " + res.getHttpStatus());
		Log.d("Sample", "Raw body : " + res.getRawBody());
		// The raw body is buffered only when get() returns null.
		if (res.get() == null) {
			printLog("Raw Body : " + res.getRawBody());
		}
	}

	public static void printCommonResponse(DmmGamesHttp.Response res) {
		printLog("Has network error : "	+ (res.getNetworkError() != null));
		if (res.getNetworkError() != null) {
			res.getNetworkError().printStackTrace();
			return;
		}
		printLog("Http Status : " + res.getHttpStatus());
	}

	public static void printItem(DmmGamesPaymentApi.Item item) {
		if (item == null) {
			return;
		}

		printLog("Item ID : " + item.getItemId());
		printLog("Item Name : " + item.getItemName());
		printLog("Description : " + item.getDescription());
		printLog("Image URL : " + item.getImageUrl());
		printLog("Quantity : " + item.getQuantity());
		printLog("Unit Price : " + item.getUnitPrice());
	}

	public static void printLog(String outputStr) {
		outputString.append(outputStr).append('\n');
	}

	/**
	 * With flush true, the buffer including this line is logged and then emptied, so the next
	 * flush starts fresh.
	 */
	public static void printLog(String outputStr, boolean flush) {
		outputString.append(outputStr).append('\n');

		if (flush) {
			flushLog();
			clearLog();
		}
	}

	/**
	 * Recurses through the cause chain: each cause gets its own bordered block after a "Cause"
	 * line, so an exception with one cause yields two blocks.
	 */
	public static void printLog(Throwable throwable) {
		if (throwable == null) {
			return;
		}

		printBorder();

		printLog("Exception Message : " + throwable.getMessage());
		printLog("Stack Trace --------");
		for (final StackTraceElement elem : throwable.getStackTrace()) {
			printLog(elem.toString());
		}
		printLog("--------------------");
		printBorder();

		final Throwable cause = throwable.getCause();
		if (cause != null) {
			printLog("Cause--------");
			printLog(cause);
		}
	}

	public static void printModel(DmmGamesPaymentApi.Response.Model model) {
		if (model == null) {
			return;
		}

		printLog("Payment ID : " + model.getPaymentId());
		printLog("App ID : " + model.getAppId());
		printLog("User ID : " + model.getUserId());
		printLog("Status : " + model.getStatus());
		printLog("Message : " + model.getMessage());
		printLog("Transaction URL : " + model.getTransactionUrl());
		printLog("Ordered Time : " + model.getOrderedTime());
		printLog("Executed Time : " + model.getExecutedTime());
		final List<DmmGamesPaymentApi.Item> items = model.getPaymentItems();
		// This reports false only for a null list; an empty list reports true, with Item Count 0
		// and no item blocks.
		printLog("Has Item : " + (items != null));
		if (items != null) {
			printLog("Item Count : " + items.size());

			// Each item sits between two sub-borders; printItem returns early on a null entry, so
			// only the two borders are written for it.
			for (final DmmGamesPaymentApi.Item elem : items) {
				printSubBorder();

				printItem(elem);

				printSubBorder();
			}
		}
	}

	public static void printSubBorder() {
		printLog("---------------------------------------------");
	}
}
