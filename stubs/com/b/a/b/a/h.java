// Stand-in for the image loader's task processing orders: UIL's QueueProcessingType by name.
package com.b.a.b.a;

/**
 * Order in which queued load tasks run; each constant maps to UIL's QueueProcessingType of the
 * same name.
 */
public enum h {
	FIFO,
	LIFO
}
