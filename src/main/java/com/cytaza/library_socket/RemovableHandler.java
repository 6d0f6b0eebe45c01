package com.cytaza.library_socket;

/**
 * Marker for handlers that are removed from the pipeline
 * when the login handler is put back.
 */
public interface RemovableHandler {
}
