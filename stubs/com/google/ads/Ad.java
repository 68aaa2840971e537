// Stand-in for the legacy ad SDK, which no registry serves: an ad that is never delivered.
package com.google.ads;

public interface Ad {
}
