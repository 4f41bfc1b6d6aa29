package com.doodlemobile.gamecenter.cache;

import java.util.TimeZone;

/**
 * Stand-in for the game-center SDK's global preferences: the server time and the bonus day.
 */
public class DGlobalPrefences {

	private static final long SECONDS_PER_DAY = 24 * 60 * 60;
	public static long serverTime;
	private static long bonusDay;

	/** This machine's zone offset from UTC now, in seconds (+3600 for UTC+1). */
	public static long GetTimeZoneOffsetSecond() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
	}

	/** Keeps the day that the given local time, in seconds, falls on. */
	public static void SetBonusDay(long localTime) {
		bonusDay = localTime / SECONDS_PER_DAY;
	}
}
