package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2

/**
 * Every field except name defaults to l_2.c.a() and can be left unset.
 */
data class CreateWorkspaceInput(
  val id: l_2<String> = l_2.c.a(),
  val name: String,
  val image: l_2<String?> = l_2.c.a(),
  val smallImage: l_2<String?> = l_2.c.a(),
  val purpose: l_2<String?> = l_2.c.a(),
  val industry: l_2<String?> = l_2.c.a(),
  val scale: l_2<String?> = l_2.c.a(),
  val scenario: l_2<String?> = l_2.c.a(),
  val tenantId: l_2<String?> = l_2.c.a()
) : m_2 {
  override fun marshaller(): f_2 = f_2 {
    writer ->
    if (id.b) {
      writer.g("id", id.a)
    }
    // name is the only field written unconditionally.
    writer.g("name", name)
    if (image.b) {
      writer.g("image", image.a)
    }
    if (smallImage.b) {
      writer.g("smallImage", smallImage.a)
    }
    if (purpose.b) {
      writer.g("purpose", purpose.a)
    }
    if (industry.b) {
      writer.g("industry", industry.a)
    }
    if (scale.b) {
      writer.g("scale", scale.a)
    }
    if (scenario.b) {
      writer.g("scenario", scenario.a)
    }
    if (tenantId.b) {
      writer.g("tenantId", tenantId.a)
    }
  }
}
