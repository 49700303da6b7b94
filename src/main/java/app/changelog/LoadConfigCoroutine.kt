package app.changelog

import app.config.ConfigLoader

/**
 * Returns whatever the loader's load yields once it completes.
 */
private suspend inline fun loadConfigCoroutine(service: ConfigLoader) = service.load()
