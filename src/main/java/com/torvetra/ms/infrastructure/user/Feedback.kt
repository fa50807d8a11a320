package com.torvetra.ms.infrastructure.user

/**
 * The data of a feedback reply; the server sends an empty object and nothing reads it.
 */
class Feedback
