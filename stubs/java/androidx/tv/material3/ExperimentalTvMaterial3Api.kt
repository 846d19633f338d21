// Stand-in for androidx.tv:tv-material's ExperimentalTvMaterial3Api (not served): a marker
// annotation only.
package androidx.tv.material3

annotation class ExperimentalTvMaterial3Api
