// Stand-in for the legacy ad SDK, which no registry serves: a request that no ad ever answers.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
