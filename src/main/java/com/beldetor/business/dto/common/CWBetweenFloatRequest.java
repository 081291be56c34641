/*
 * Holds a float range as Start and End, with no check that Start is no greater than End.
 */
package com.beldetor.business.dto.common;

public class CWBetweenFloatRequest {
	private float Start;
	private float End;
	public float getStart() {
		return Start;
	}
	public void setStart(float start) {
		Start = start;
	}
	public float getEnd() {
		return End;
	}
	public void setEnd(float end) {
		End = end;
	}

}
