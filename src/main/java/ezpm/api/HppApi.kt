package ezpm.api

/**
 * The HPP platform's API entry that the alarm module is handed through Koin. Its one
 * implementation, [ezpm.client.HppApiImpl], holds the SaaS client.
 */
interface HppApi
