/*
 * Maps a fixed set of decimal vision levels to icon pixel sizes and to matching levels from 4.0 to
 * 5.1, and picks a random direction other than the current one. The static block fills levelMatch
 * and levelFactor once, when the class loads. computeIconSize only reads levelFactor, so its
 * argument must be one of the twelve values in levels_size_compute. generateDirection reuses one
 * static list and empties it at the start of each call.
 */
package com.ixnerel.videos.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class EUtil {
	
	private static float DISTANCE = 1.0f;
	/**
	 * Evaluates to 14.539999 while DISTANCE stays 1.0; it is read only in the static block, so
	 * changing DISTANCE afterwards does not alter sizes already stored.
	 */
	private static float Formula = DISTANCE * 14.539999f;
	
	public static final float LEVE_ZERO_ONE = 0.1f;
	public static final float LEVE_ZERO_ONE_TWO = 0.12f;
	public static final float LEVE_ZERO_ONE_FIVE = 0.15f;
	public static final float LEVE_ZERO_TWO = 0.2f;
	public static final float LEVE_ZERO_TWO_FIVE = 0.25f;
	public static final float LEVE_ZERO_THREE  = 0.3f;
	public static final float LEVE_ZERO_FOUR = 0.4f;
	public static final float LEVE_ZERO_FIVE = 0.5f;
	public static final float LEVE_ZERO_SIX = 0.6f;
	public static final float LEVE_ZERO_EIGHT = 0.8f;
	public static final float LEVE_ONE = 1f;
	public static final float LEVE_ONE_TWO = 1.2f;
	
	public static final float LEVE_FOUR_ZERO = 4.0f;
	public static final float LEVE_FOUR_ONE = 4.1f;
	public static final float LEVE_FOUR_TWO = 4.2f;
	public static final float LEVE_FOUR_THREE = 4.3f;
	public static final float LEVE_FOUR_FOUR = 4.4f;
	public static final float LEVE_FOUR_FIVE = 4.5f;
	public static final float LEVE_FOUR_SIX = 4.6f;
	public static final float LEVE_FOUR_SEVEN = 4.7f;
	public static final float LEVE_FOUR_EIGHT = 4.8f;
	public static final float LEVE_FOUR_NIGHT = 4.9f;
	public static final float LEVE_FIVE = 5.0f;
	public static final float LEVE_FIVE_ONE = 5.1f;
	
	/**
	 * Same order as levels, so index i of one pairs with index i of the other, as in levelMatch
	 * (for example 0.4f pairs with 4.6f).
	 */
	public static final Float[] levels_size_compute = new Float[]{LEVE_ZERO_ONE,LEVE_ZERO_ONE_TWO,LEVE_ZERO_ONE_FIVE,
		LEVE_ZERO_TWO,LEVE_ZERO_TWO_FIVE,LEVE_ZERO_THREE,LEVE_ZERO_FOUR,LEVE_ZERO_FIVE,LEVE_ZERO_SIX,LEVE_ZERO_EIGHT,
		LEVE_ONE,LEVE_ONE_TWO};
	
	public static final Float[] levels = new Float[]{LEVE_FOUR_ZERO,LEVE_FOUR_ONE,LEVE_FOUR_TWO,
		LEVE_FOUR_THREE,LEVE_FOUR_FOUR,LEVE_FOUR_FIVE,LEVE_FOUR_SIX,LEVE_FOUR_SEVEN,LEVE_FOUR_EIGHT,
		LEVE_FOUR_NIGHT,LEVE_FIVE,LEVE_FIVE_ONE};
	
	public static final HashMap<Float, Float> levelMatch = new HashMap<Float, Float>();
	
	public static HashMap<Float, Double> levelFactor = new HashMap<Float, Double>(); 
	static{
		levelMatch.put(0.1f, 4.0f);
		levelMatch.put(0.12f, 4.1f);
		levelMatch.put(0.15f, 4.2f);
		levelMatch.put(0.2f, 4.3f);
		levelMatch.put(0.25f, 4.4f);
		levelMatch.put(0.3f, 4.5f);
		levelMatch.put(0.4f, 4.6f);
		levelMatch.put(0.5f, 4.7f);
		levelMatch.put(0.6f, 4.8f);
		levelMatch.put(0.8f, 4.9f);
		levelMatch.put(1.0f, 5.0f);
		levelMatch.put(1.2f, 5.1f);
		// the icon size of each decimal level, from Formula (nothing else fills levelFactor)
		for (Float size : levels_size_compute) {
			// Example: 0.1f gives about 145.4 and 1.2f about 12.12, so a larger level yields a
			// smaller size.
			levelFactor.put(size, (double) (Formula / size));
		}
	}
	
	public static int computeIconSize(float eyeLevel){
		// Truncates toward zero, so 0.5f yields 29 (from about 29.08); the lookup uses Float
		// equality, so a level outside the twelve keys finds no entry and unboxing the null result
		// throws NullPointerException.
		return (int)levelFactor.get(eyeLevel).doubleValue();
	}
	
	public static final String E_LEFT = "left";
	public static final String E_RIGHT = "right";
	public static final String E_UP = "up";
	public static final String E_DOWN = "down";
	
	private static ArrayList<String> directions = new ArrayList<String>();
	public static String generateDirection(String curE){
		// Keeps the three directions other than curE; curE must be non-null, since equals is
		// called on it.
		directions.clear();
		if(!curE.equals(E_LEFT))
			directions.add(E_LEFT);
		if(!curE.equals(E_RIGHT))
			directions.add(E_RIGHT);
		if(!curE.equals(E_UP))
			directions.add(E_UP);
		if(!curE.equals(E_DOWN))
			directions.add(E_DOWN);
		Random random = new Random();
		// nextInt(3) returns 0, 1 or 2, one index per remaining direction, each equally likely
		// when curE is one of the four constants.
		int index = random.nextInt(3);
		return directions.get(index);
	}
}
