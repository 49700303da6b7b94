/*
 * Reads the stored settings through SettingsRepository.read in a suspend context.
 */
package app.changelog

import app.credentials.SettingsRepository

private suspend inline fun loadConfigCoroutine(service: SettingsRepository) = service.read()
