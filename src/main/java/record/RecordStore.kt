/*
 * Keeps records in memory by key. Merging a new key stores the record and reports no changes,
 * while a known key merges into the stored record.
 */
package record

class RecordStore {
    private val records = mutableMapOf<String, Record>()

    fun getAllRecords(): Collection<Record> = records.values.toList()

    // 合并新记录到本地状态。
    fun mergeRecord(record: Record): Set<String> {
        val existing = records[record.key]
        return if (existing == null) {
            records[record.key] = record
            emptySet()
        } else {
            existing.mergeFrom(record)
        }
    }
}
