package com.fenmemex.dmclient.collections;

import java.util.List;

/**
 * The rows of a valid set, as a List.
 */
public interface ValidSetRows extends List
{
}
